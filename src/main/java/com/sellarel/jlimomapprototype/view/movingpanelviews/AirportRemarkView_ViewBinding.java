/*
 * A ButterKnife binding: the constructor finds the remark text view by id in the source, checks
 * its type through findRequiredViewAsType and writes it into the target's remarkTV field. unbind
 * clears that field and drops the target; the one-argument constructor uses the target itself as
 * the source.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;

public class AirportRemarkView_ViewBinding implements Unbinder {
  private AirportRemarkView target;

  @UiThread
  public AirportRemarkView_ViewBinding(AirportRemarkView target) {
    this(target, target);
  }

  @UiThread
  public AirportRemarkView_ViewBinding(AirportRemarkView target, View source) {
    this.target = target;

    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark_text_view, "field 'remarkTV'", TrRobotoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportRemarkView target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkTV = null;
  }
}
