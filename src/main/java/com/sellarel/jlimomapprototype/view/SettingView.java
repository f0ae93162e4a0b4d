/*
 * Keeps two icon bitmaps and two background colors and shows one pair, chosen by the view's
 * selected state unless ignoreSetState is set. Each setter for these calls update, which reads
 * isSelected at that moment. The amount colors and the value are only stored.
 */
package com.sellarel.jlimomapprototype.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.sellarel.ws.obj.Ws_Value;

/** An option icon; the count badge (value, amount colors) is not drawn yet. */
public class SettingView extends AppCompatImageView {
    private Ws_Value value;
    private boolean ignoreSetState;
    private Bitmap icon;
    private Bitmap iconSelected;
    private int backgroundColor;
    private int backgroundColorSelected;
    private int amountBackgroundColor;
    private int amountTextColor;

    public SettingView(Context context) {
        super(context);
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
        update();
    }

    public void setIconSelected(Bitmap iconSelected) {
        this.iconSelected = iconSelected;
        update();
    }

    /**
     * Named apart from View.setBackgroundColor, which update calls to apply the chosen color.
     */
    public void setViewBackgroundColor(int color) {
        backgroundColor = color;
        update();
    }

    public void setBackgroundColorSelected(int color) {
        backgroundColorSelected = color;
        update();
    }

    public void setAmountBackgroundColor(int color) {
        amountBackgroundColor = color;
    }

    public void setAmountTextColor(int color) {
        amountTextColor = color;
    }

    /** null for an on/off option. */
    public void setValue(Ws_Value value) {
        this.value = value;
    }

    /** When set, selecting the view keeps its look. */
    public void setIgnoreSetState(boolean ignoreSetState) {
        this.ignoreSetState = ignoreSetState;
        update();
    }

    private void update() {
        // Before any setter runs, both icons are null and both colors are 0, so the view shows no
        // image on a transparent background.
        boolean selected = isSelected() && !ignoreSetState;
        setImageBitmap(selected ? iconSelected : icon);
        setBackgroundColor(selected ? backgroundColorSelected : backgroundColor);
    }
}
