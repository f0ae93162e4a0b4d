package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the booking screen's Now and Later buttons.
 */
public class MainActionButtonContainer extends LinearLayout {

    /**
     * Only the layout constructor exists, so this view comes from XML.
     */
    public MainActionButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
