/*
 * ButterKnife binding that wires ReservationMapFragment's view fields and click handlers to an
 * inflated layout. The constructor looks up each view by id in source, casts it to the field's
 * type and assigns it to the fragment, failing if a required view is absent or of the wrong type.
 * Three views also get click listeners that forward to fragment methods, and those views are kept
 * in their own fields so unbind can detach the listeners. unbind must follow construction once: it
 * nulls the fragment's view fields, removes the listeners and throws on a repeated call.
 */
package com.sellarel.jlimomapprototype.fragment.reservation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.fragment.reservation.view.JLimoBottomSlidingJobDetailsPanelView;
import com.sellarel.jlimomapprototype.view.InterruptRelativeLayout;
import com.sellarel.jlimomapprototype.view.MainActionButtonContainer;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.jlimomapprototype.view.addressbar.ILSMobileAddressBarView;
import com.sellarel.jlimomapprototype.view.mainscreen.IMapTargetView;
import com.sellarel.jlimomapprototype.view.mainscreen.mapview.IMobileMapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ReservationMapFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ReservationMapFragment target;

  /**
   * Go-to-my-location button, held only so unbind can clear its listener.
   */
  private View view7f090356;

  /**
   * Ride-in-progress button, held for the same reason.
   */
  private View view7f0904ff;

  /**
   * Call-us panel wrapper; it has no fragment field, so this is the only reference kept to it.
   */
  private View view7f09032f;

  /**
   * Binding stops at the first missing or mistyped view with an exception, so fields later in the
   * sequence stay unassigned.
   */
  @UiThread
  public ReservationMapFragment_ViewBinding(final ReservationMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", IMobileMapView.class);
    target.mapTargetView = Utils.findRequiredViewAsType(source, R.id.map_target_view, "field 'mapTargetView'", IMapTargetView.class);
    // The view is found once and then cast, because the same object becomes both the field and the
    // click source; the description names the handler method too, so an error message mentions
    // both.
    view = Utils.findRequiredView(source, R.id.go_to_my_location_button, "field 'myLocationBtn' and method 'onGoToMyLocationClicked'");
    target.myLocationBtn = Utils.castView(view, R.id.go_to_my_location_button, "field 'myLocationBtn'", ImageButton.class);
    view7f090356 = view;
    // Debounced listener: a tap arriving while an earlier debounced click is still pending is
    // ignored, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToMyLocationClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ride_in_progress_button, "field 'rideInProgressBtn' and method 'onRideInProgressClicked'");
    target.rideInProgressBtn = Utils.castView(view, R.id.ride_in_progress_button, "field 'rideInProgressBtn'", ImageButton.class);
    view7f0904ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRideInProgressClicked(v);
      }
    });
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
    target.addressBarView = Utils.findRequiredViewAsType(source, R.id.reservation_address_bar_view, "field 'addressBarView'", ILSMobileAddressBarView.class);
    target.movingJobDetailsPanel = Utils.findRequiredViewAsType(source, R.id.fragment_reservation_map_moving_panel_view, "field 'movingJobDetailsPanel'", JLimoBottomSlidingJobDetailsPanelView.class);
    target.mapProgressExplain = Utils.findRequiredViewAsType(source, R.id.map_progress_explain, "field 'mapProgressExplain'", TrTextView.class);
    // Kept as a plain View, so no cast is applied.
    target.mapProgressBackground = Utils.findRequiredView(source, R.id.map_progress_background, "field 'mapProgressBackground'");
    target.wheelChairCarClassCardView = Utils.findRequiredViewAsType(source, R.id.wheel_chair_car_class_card_view, "field 'wheelChairCarClassCardView'", CardView.class);
    target.hideShowSlidingPanelArrowIconUp = Utils.findRequiredViewAsType(source, R.id.hide_show_arrow_icon_up, "field 'hideShowSlidingPanelArrowIconUp'", ImageView.class);
    target.hideShowSlidingPanelArrowIconDown = Utils.findRequiredViewAsType(source, R.id.hide_show_arrow_icon_down, "field 'hideShowSlidingPanelArrowIconDown'", ImageView.class);
    target.arrowUpDownWrapper = Utils.findRequiredViewAsType(source, R.id.hide_show_arrow_wrapper, "field 'arrowUpDownWrapper'", RelativeLayout.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.main_relative_layout, "field 'mainRelativeLayout'", InterruptRelativeLayout.class);
    target.mapInterruptLayout = Utils.findRequiredViewAsType(source, R.id.map_interrupter_layout, "field 'mapInterruptLayout'", InterruptRelativeLayout.class);
    target.mainActionButtonContainer = Utils.findRequiredViewAsType(source, R.id.main_action_button_container, "field 'mainActionButtonContainer'", MainActionButtonContainer.class);
    target.secondaryActionButtonContainer = Utils.findRequiredViewAsType(source, R.id.secondary_action_button_container, "field 'secondaryActionButtonContainer'", CardView.class);
    target.secondaryActionButtonLinearLayout = Utils.findRequiredViewAsType(source, R.id.secondary_action_button_rl, "field 'secondaryActionButtonLinearLayout'", LinearLayout.class);
    // Only a click handler is bound here, with no field assignment on the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_reservation_map_call_us_panel_button_wrapper, "method 'onCallButtonOnExtraMessageClicked'");
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallButtonOnExtraMessageClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the released layout.
    target.mapView = null;
    target.mapTargetView = null;
    target.myLocationBtn = null;
    target.rideInProgressBtn = null;
    target.panelLayout = null;
    target.addressBarView = null;
    target.movingJobDetailsPanel = null;
    target.mapProgressExplain = null;
    target.mapProgressBackground = null;
    target.wheelChairCarClassCardView = null;
    target.hideShowSlidingPanelArrowIconUp = null;
    target.hideShowSlidingPanelArrowIconDown = null;
    target.arrowUpDownWrapper = null;
    target.mainRelativeLayout = null;
    target.mapInterruptLayout = null;
    target.mainActionButtonContainer = null;
    target.secondaryActionButtonContainer = null;
    target.secondaryActionButtonLinearLayout = null;

    // Detaching the listeners stops clicks on views that outlive the binding from reaching the
    // fragment.
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
