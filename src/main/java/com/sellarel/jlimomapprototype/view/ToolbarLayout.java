package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app's toolbar area at the top of a screen.
 */
public class ToolbarLayout extends FrameLayout {

    public ToolbarLayout(Context context) {
        super(context);
    }

    /**
     * The XML-inflation constructor. The attributes go to FrameLayout unchanged.
     */
    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
