/*
 * Custom view that draws the stops.png icon stretched over its whole area, with a translated
 * "Stops" label centered on top and sized to the width less 12 dp. The icon load, the translation
 * and the text-size search all run again on every onDraw.
 */
package com.sellarel.jlimomapprototype.view.addressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.view.TrTextView;

public class ToggleAddressBarButton extends View {
    private TrTextView buttonTitle;

    //-----------------------------------------------------------------------
    // CTOR

    public ToggleAddressBarButton(Context context) {
        super(context);
        init();
    }

    public ToggleAddressBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //-----------------------------------------------------------------------
    // INIT

    private void init(){
        ImageView mImageView = new ImageView(getContext());
        mImageView.setImageBitmap(IconUtils.loadIcon(getContext(), "stops.png", (int)DisplayUtils.dp2pixel(getContext(), 44), (int)DisplayUtils.dp2pixel(getContext(), 44), IconUtils.ScaleMode.BY_HEIGHT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageView.setLayoutParams(lp);
    }

    //-----------------------------------------------------------------------
    // DRAW

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The icon is loaded at 44 dp and drawn with a null source rect, so the whole bitmap is
        // scaled to the view's bounds.
        Bitmap b = IconUtils.loadIcon(getContext(), "stops.png", (int)DisplayUtils.dp2pixel(getContext(), 44), (int)DisplayUtils.dp2pixel(getContext(), 44), IconUtils.ScaleMode.BY_HEIGHT);
        Rect r = new Rect(0,0,getWidth(), getHeight());
        canvas.drawBitmap(b, null, r, null);
        String txt = "Stops";
        if (getContext()!=null) {
            // The English literal is kept when there is no context; otherwise the label is
            // translated for the current language code.
            txt = TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), "Stops");
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // The 12 dp taken off the width leaves about 6 dp on each side of the centered text.
        int textSize = determineMaxTextSize(txt, getWidth()-DisplayUtils.dp2pixel(getContext(), 12));
        paint.setTextSize(textSize);
        // With Align.CENTER, x is the view's midpoint; ascent is negative, so for height 100 and
        // ascent -20 the baseline is (100 + 10) / 2 = 55, a little below the middle.
        canvas.drawText(txt, getWidth()/2, ( (float)getHeight()-(paint.ascent()/2))/2, paint);
    }

    /**
     * The size grows one pixel at a time from 1, and the first size whose measured width reaches
     * maxWidth is returned; the do-while makes 1 the smallest result, which is also what a
     * maxWidth of 0 or less gives.
     */
    private int determineMaxTextSize(String str, float maxWidth)
    {
        int size = 0;
        Paint paint = new Paint();

        do {
            paint.setTextSize(++size);
        } while(paint.measureText(str) < maxWidth);

        return size;
    }
}
