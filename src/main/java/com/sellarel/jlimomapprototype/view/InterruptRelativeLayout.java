package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout of the booking screen that other views lie over.
 */
public class InterruptRelativeLayout extends RelativeLayout {

    /**
     * Only the layout constructor exists, so this view comes from XML.
     */
    public InterruptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
