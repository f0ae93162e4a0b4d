package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sellarel.jlimomapprototype.utils.IconUtils;

/**
 * Shows an icon bitmap loaded by IconUtils.
 */
public class IconView extends AppCompatImageView {

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(Bitmap icon) {
        setImageBitmap(icon);
    }

    /** The icon of this asset name. */
    public void setIcon(String name) {
        setImageBitmap(IconUtils.loadIcon(getContext(), name));
    }
}
