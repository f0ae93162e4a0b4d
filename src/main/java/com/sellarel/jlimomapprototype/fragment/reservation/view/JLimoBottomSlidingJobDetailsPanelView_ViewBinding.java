/*
 * Connects the fields of a JLimoBottomSlidingJobDetailsPanelView to children of a source view by
 * resource id, and routes taps on ten of those children to the panel's click methods. The
 * two-argument constructor does all lookups in one pass. For rows that need both a field and a
 * click handler, it finds the view untyped, casts it into the field and attaches a debouncing
 * listener, then keeps that view in a private field. unbind() later uses those private fields to
 * remove the listeners, after nulling every panel field. The binding is valid from construction
 * until its single unbind() call; a second call throws.
 */
package com.sellarel.jlimomapprototype.fragment.reservation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.driverpanel.IDriverPanel;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AddCommentMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AddPickupOnMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AirportRemarkView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.CarClassInfoMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.ChangeCustomerInfoMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.DateAndTimeMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.MiscChargeOptionsMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.PaymentOptionsMovingPanelView;
import com.sellarel.jlimomapprototype.view.movingpanelviews.PromoCodeMovingPanelView;

/**
 * Binds the panel's rows and their click methods; written by hand in ButterKnife's generated form.
 */
public class JLimoBottomSlidingJobDetailsPanelView_ViewBinding implements Unbinder {
  /**
   * The panel whose fields are filled. unbind() nulls it and uses that null as the sign that
   * bindings were already cleared.
   */
  private JLimoBottomSlidingJobDetailsPanelView target;
  /**
   * This and the nine fields after it hold only the clickable rows, one per click binding, so
   * unbind() can clear exactly those listeners later.
   */
  private View view_car_info_moving_panel_view;
  private View view_add_pickup_on_view;
  private View view_add_comment_view;
  private View view_date_and_time_moving_panel_view;
  private View view_promo_code_movie_panel_view;
  private View view_reservation_options_view;
  private View view_change_cust_info_moving_panel_view;
  private View view_mta_reservation_options;
  private View view_companion_wrapper;
  private View view_pca_wrapper;

  @UiThread
  public JLimoBottomSlidingJobDetailsPanelView_ViewBinding(JLimoBottomSlidingJobDetailsPanelView target) {
    // Uses the panel itself as the root to search, so every id below must belong to a child of the
    // panel's own view tree.
    this(target, target);
  }

  @UiThread
  public JLimoBottomSlidingJobDetailsPanelView_ViewBinding(final JLimoBottomSlidingJobDetailsPanelView target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable row is found untyped first so the same View can be
    // cast into its field, given a listener and kept for unbind().
    View view;
    // The description string only feeds the exception text. ButterKnife's findRequiredView throws
    // IllegalStateException naming this field and method if the id is absent from the source.
    view = Utils.findRequiredView(source, R.id.car_info_moving_panel_view, "field 'carClassInfoMovingPanelView' and method 'onCarClassViewClicked'");
    // castView throws if the found view is not a CarClassInfoMovingPanelView, so a layout change
    // to this id's type fails at bind time rather than at first use.
    target.carClassInfoMovingPanelView = Utils.castView(view, R.id.car_info_moving_panel_view, "field 'carClassInfoMovingPanelView'", CarClassInfoMovingPanelView.class);
    view_car_info_moving_panel_view = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before clicks are
    // re-enabled on the main thread, so a quick double tap reaches onCarClassViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClassViewClicked(p0);
      }
    });
    // Bound without any click handler, so no view is retained for it and unbind() only nulls the
    // field.
    target.airportRemarkView = Utils.findRequiredViewAsType(source, R.id.remark_text_view_wrapper, "field 'airportRemarkView'", AirportRemarkView.class);
    target.paymentOptionsView = Utils.findRequiredViewAsType(source, R.id.payment_view, "field 'paymentOptionsView'", PaymentOptionsMovingPanelView.class);
    view = Utils.findRequiredView(source, R.id.add_pickup_on_view, "field 'addPickupOnMovingPanelView' and method 'onAddPickUpViewClicked'");
    target.addPickupOnMovingPanelView = Utils.castView(view, R.id.add_pickup_on_view, "field 'addPickupOnMovingPanelView'", AddPickupOnMovingPanelView.class);
    view_add_pickup_on_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPickUpViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comment_view, "field 'addCommentMovingPanelView' and method 'onAddCommentViewClicked'");
    target.addCommentMovingPanelView = Utils.castView(view, R.id.add_comment_view, "field 'addCommentMovingPanelView'", AddCommentMovingPanelView.class);
    view_add_comment_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_and_time_moving_panel_view, "field 'dateAndTimeMovingPanelView' and method 'onDateViewClicked'");
    target.dateAndTimeMovingPanelView = Utils.castView(view, R.id.date_and_time_moving_panel_view, "field 'dateAndTimeMovingPanelView'", DateAndTimeMovingPanelView.class);
    view_date_and_time_moving_panel_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateViewClicked(p0);
      }
    });
    // Cast to the IDriverPanel interface, so the view at this id must implement it or construction
    // fails.
    target.driverViewMovingPanel = Utils.findRequiredViewAsType(source, R.id.driver_view_moving_panel, "field 'driverViewMovingPanel'", IDriverPanel.class);
    view = Utils.findRequiredView(source, R.id.promo_code_movie_panel_view, "field 'promoCodeMovingPanelView' and method 'onPromoCodeViewClicked'");
    target.promoCodeMovingPanelView = Utils.castView(view, R.id.promo_code_movie_panel_view, "field 'promoCodeMovingPanelView'", PromoCodeMovingPanelView.class);
    view_promo_code_movie_panel_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeViewClicked(p0);
      }
    });
    // The handler name is used exactly as the panel declares it; the message string only matters
    // when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.reservation_options_view, "field 'miscChargeOptionsView' and method 'onMiscChanrgeOptionViewClick'");
    target.miscChargeOptionsView = Utils.castView(view, R.id.reservation_options_view, "field 'miscChargeOptionsView'", MiscChargeOptionsMovingPanelView.class);
    view_reservation_options_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiscChanrgeOptionViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_cust_info_moving_panel_view, "field 'changeCustomerInfoMovingPanelView' and method 'onChangeCustomerInfoViewClicked'");
    target.changeCustomerInfoMovingPanelView = Utils.castView(view, R.id.change_cust_info_moving_panel_view, "field 'changeCustomerInfoMovingPanelView'", ChangeCustomerInfoMovingPanelView.class);
    view_change_cust_info_moving_panel_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCustomerInfoViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mta_reservation_options, "field 'mtaReservationOptionsView' and method 'onMtaReservationOptinsClicked'");
    // Uses the same MiscChargeOptionsMovingPanelView type as miscChargeOptionsView but a separate
    // id and a separate click method, so the two rows are bound and cleared independently.
    target.mtaReservationOptionsView = Utils.castView(view, R.id.mta_reservation_options, "field 'mtaReservationOptionsView'", MiscChargeOptionsMovingPanelView.class);
    view_mta_reservation_options = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMtaReservationOptinsClicked(p0);
      }
    });
    // Container of the companion and PCA rows; it gets only a field, while its two child wrappers
    // below get their own click handlers.
    target.mtaCompanionPcaWrapper = Utils.findRequiredViewAsType(source, R.id.mta_companion_pca_wrapper, "field 'mtaCompanionPcaWrapper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.companion_wrapper, "field 'companionWrapper' and method 'onCompanionClicked'");
    target.companionWrapper = Utils.castView(view, R.id.companion_wrapper, "field 'companionWrapper'", RelativeLayout.class);
    view_companion_wrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanionClicked(p0);
      }
    });
    // Tapping the PCA wrapper calls onPcaWrapper; the count text inside it is bound separately
    // below.
    view = Utils.findRequiredView(source, R.id.pca_wrapper, "field 'pcaWrapper' and method 'onPcaWrapper'");
    target.pcaWrapper = Utils.castView(view, R.id.pca_wrapper, "field 'pcaWrapper'", RelativeLayout.class);
    view_pca_wrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPcaWrapper(p0);
      }
    });
    // These two count labels take no clicks; they are only assigned so the panel can set their
    // text.
    target.pcaCountTextView = Utils.findRequiredViewAsType(source, R.id.pca_count_text_view, "field 'pcaCountTextView'", TextView.class);
    target.companionsCountTextView = Utils.findRequiredViewAsType(source, R.id.companions_count_text_view, "field 'companionsCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLimoBottomSlidingJobDetailsPanelView target = this.target;
    // The guard makes a second call throw IllegalStateException instead of calling
    // setOnClickListener on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call trips the guard above.
    this.target = null;

    // Drops the panel's references to its child views; panel code that runs after unbind() and
    // touches these fields will find null.
    target.carClassInfoMovingPanelView = null;
    target.airportRemarkView = null;
    target.paymentOptionsView = null;
    target.addPickupOnMovingPanelView = null;
    target.addCommentMovingPanelView = null;
    target.dateAndTimeMovingPanelView = null;
    target.driverViewMovingPanel = null;
    target.promoCodeMovingPanelView = null;
    target.miscChargeOptionsView = null;
    target.changeCustomerInfoMovingPanelView = null;
    target.mtaReservationOptionsView = null;
    target.mtaCompanionPcaWrapper = null;
    target.companionWrapper = null;
    target.pcaWrapper = null;
    target.pcaCountTextView = null;
    target.companionsCountTextView = null;

    // Removing each listener breaks its reference to target, and nulling the field lets the view
    // go, so this binding keeps nothing alive after unbind().
    view_car_info_moving_panel_view.setOnClickListener(null);
    view_car_info_moving_panel_view = null;
    view_add_pickup_on_view.setOnClickListener(null);
    view_add_pickup_on_view = null;
    view_add_comment_view.setOnClickListener(null);
    view_add_comment_view = null;
    view_date_and_time_moving_panel_view.setOnClickListener(null);
    view_date_and_time_moving_panel_view = null;
    view_promo_code_movie_panel_view.setOnClickListener(null);
    view_promo_code_movie_panel_view = null;
    view_reservation_options_view.setOnClickListener(null);
    view_reservation_options_view = null;
    view_change_cust_info_moving_panel_view.setOnClickListener(null);
    view_change_cust_info_moving_panel_view = null;
    view_mta_reservation_options.setOnClickListener(null);
    view_mta_reservation_options = null;
    view_companion_wrapper.setOnClickListener(null);
    view_companion_wrapper = null;
    view_pca_wrapper.setOnClickListener(null);
    view_pca_wrapper = null;
  }
}
