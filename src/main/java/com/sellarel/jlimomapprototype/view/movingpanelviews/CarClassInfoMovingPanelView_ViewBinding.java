/*
 * A ButterKnife binding for CarClassInfoMovingPanelView. The constructor looks up four views by id
 * in the source (the price wrapper, the passenger and luggage wrapper, the pricing text and the
 * progress bar), checks each one's type and writes it into the panel's package-visible field.
 * unbind nulls those fields and drops the target; the one-argument constructor uses the panel
 * itself as the source.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellarel.jlimomapprototype.R;

public class CarClassInfoMovingPanelView_ViewBinding implements Unbinder {
  private CarClassInfoMovingPanelView target;

  @UiThread
  public CarClassInfoMovingPanelView_ViewBinding(CarClassInfoMovingPanelView target) {
    this(target, target);
  }

  @UiThread
  public CarClassInfoMovingPanelView_ViewBinding(CarClassInfoMovingPanelView target,
      View source) {
    this.target = target;

    target.priceWrapper = Utils.findRequiredViewAsType(source, R.id.price_wrapper, "field 'priceWrapper'", RelativeLayout.class);
    target.passengerLuggageWrapper = Utils.findRequiredViewAsType(source, R.id.passenger_luggage_wrapper, "field 'passengerLuggageWrapper'", LinearLayout.class);
    target.pricingTextView = Utils.findRequiredViewAsType(source, R.id.pricing_text_view, "field 'pricingTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.price_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarClassInfoMovingPanelView target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceWrapper = null;
    target.passengerLuggageWrapper = null;
    target.pricingTextView = null;
    target.progressBar = null;
  }
}
