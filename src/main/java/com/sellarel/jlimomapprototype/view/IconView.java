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

    /** The icon of that name, downloaded or from the assets. */
    public void setIcon(String assetName) {
        // Loads on the calling thread; a null result clears the image.
        setImageBitmap(IconUtils.loadIcon(getContext(), assetName));
    }

    public void setIcon(Bitmap icon) {
        setImageBitmap(icon);
    }
}
