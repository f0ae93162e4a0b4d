package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Placeholder area of the profile editor; the binding only holds it.
 */
public class ActivationCodeView extends LinearLayout {

    /**
     * Only the layout constructor exists, so this view comes from XML.
     */
    public ActivationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
