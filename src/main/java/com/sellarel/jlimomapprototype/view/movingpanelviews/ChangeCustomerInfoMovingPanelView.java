/*
 * Inflates a panel that holds a single icon for changing customer info; the icon is loaded once,
 * at a square size given in dp and scaled by height. The panel keeps no other state and offers no
 * methods after construction.
 */
package com.sellarel.jlimomapprototype.view.movingpanelviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.view.IconView;

public class ChangeCustomerInfoMovingPanelView extends RelativeLayout {
    private IconView changeCustInfoIcon;
    private int ICON_SIZE_IN_DP = 30;

    public ChangeCustomerInfoMovingPanelView(Context context) {
        super(context);
        init();
    }

    public ChangeCustomerInfoMovingPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout wrapperLayout = (RelativeLayout) inflater.inflate(R.layout.change_cust_info_moving_panel_view, this);
        changeCustInfoIcon = (IconView) wrapperLayout.findViewById(R.id.change_cust_info_moving_panel_view_icon);
        // The dp value is turned into pixels and cast to int, dropping any fraction, and the same
        // size is passed as both width and height.
        changeCustInfoIcon.setIcon(IconUtils.loadIcon(getContext(), "ic_change_cust_info.png", (int) DisplayUtils.dp2pixel(getContext(), ICON_SIZE_IN_DP),
                (int) DisplayUtils.dp2pixel(getContext(), ICON_SIZE_IN_DP), IconUtils.ScaleMode.BY_HEIGHT));
    }
}
