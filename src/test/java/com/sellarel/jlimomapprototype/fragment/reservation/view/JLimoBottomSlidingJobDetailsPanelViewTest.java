/*
 * Builds the sliding job details panel after storing company settings with system company DELUX.
 * It then checks that the coupon row becomes visible on request, that the MTA options row shows
 * "Car Seats Options" as its title, and that the pick-up sign starts empty.
 */
package com.sellarel.jlimomapprototype.fragment.reservation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.view.movingpanelviews.AddPickupOnMovingPanelView;
import com.sellarel.ws.obj.Ws_InitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JLimoBottomSlidingJobDetailsPanelViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCouponShowsWhenAskedTheMtaRowKeepsTheCompanysTitleAndThePickUpSignStartsEmpty() {
        // Stored before the panel is constructed, so the panel is built with these company
        // settings.
        AppState.setInitParameters(context, GsonUtils.fromJson("{\"systemCompany\":\"DELUX\"}", Ws_InitParam.class));
        JLimoBottomSlidingJobDetailsPanelView panel = new JLimoBottomSlidingJobDetailsPanelView(context);
        panel.setCouponCodeVisible(true);
        // Runs the work queued on the main looper, so any changes the panel posts are applied
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.payment_coupon_text_view).getVisibility());
        // The title view is looked up inside the MTA options row, because rs_car_class_add is a
        // generic id that the row's own layout contains.
        TextView mtaTitle = panel.findViewById(R.id.mta_reservation_options).findViewById(R.id.rs_car_class_add);
        assertEquals("Car Seats Options", mtaTitle.getText().toString());
        assertEquals("", ((AddPickupOnMovingPanelView) panel.findViewById(R.id.add_pickup_on_view)).getPickupOn());
    }
}
