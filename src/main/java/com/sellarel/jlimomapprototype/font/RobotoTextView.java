package com.sellarel.jlimomapprototype.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the app's Roboto face; the platform's default face is Roboto.
 */
public class RobotoTextView extends AppCompatTextView {

    /**
     * The three standard view constructors; inflation from a layout uses the one with attrs.
     */
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
