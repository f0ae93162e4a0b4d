/*
 * Draws the Later reservation button: a fixed-size bitmap at the view's top-left corner with a
 * translated label over it. init loads the icon, registers the translation callback and fetches
 * the label for the current language. Whenever the language changes, the callback replaces the
 * label, resizes the font and redraws. The font is always sized against the untranslated word, so
 * every language gets the size at which that word reaches a quarter of the icon width.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;

public class LaterButtonView extends AbstractReservationButton {
    @SuppressWarnings("unused")
    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.LaterButtonView";

    private int targetIconW;
    private int targetIconH;
    private int etaVShift;

    private Rect targetIconPlace = new Rect();

    private Rect textBox = new Rect();

    private Paint paint;

    private Paint textPaint;

    private Bitmap targetIcon;

    /**
     * Untranslated label; it is both the key passed to getTranslation and the text the font is
     * sized against.
     */
    private final String viewTextOrig = "Later";
    private String viewText = viewTextOrig;

    public LaterButtonView(Context context) {
        super(context);
        init();
    }

    public LaterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LaterButtonView(Context context, AttributeSet attrs,
                           int defaultStyle) {
        super(context, attrs, defaultStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        textPaint.setStrokeWidth(6f);
        textPaint.setTextSize(45);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // Icon size is given in dp and converted to pixels; the bitmap is loaded at exactly this
        // size, and the same values set the drawing rectangle and the font sizing.
        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 170);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 45);


        targetIcon = IconUtils.loadIcon(getContext(), "later_button.png", targetIconW,
                targetIconH, IconUtils.ScaleMode.EXACTLY);

        etaVShift = (int) DisplayUtils.dp2pixel(getContext(), 5);

        // Registers this view with the translation manager, which then holds a reference to it
        // until the view leaves its window.
        TranslatorFactory.getTranslationManager(getContext()).addTranslationManagerCallback(translationManagerCallback);
        viewText = TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), viewTextOrig);
        adjustFontSize();
    }

    private void adjustFontSize(){
        // targetIconW / 4 is integer division, so if targetIconW were 340 px the target width
        // would be 85.
        textPaint.setTextSize(determineMaxTextSize(viewTextOrig, targetIconW / 4));
    }


    @Override
    protected TranslationManagerCallback getTranslationManagerCallback() {
        return translationManagerCallback;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        if (height == 0 || width == 0) {
            return;
        }

        // Without a loaded icon, neither the icon nor the label is drawn. The icon sits at (0,0)
        // at its loaded size whatever the view size. The label starts a third of the width plus
        // etaVShift from the left, and its baseline sits three etaVShift above the bottom, so with
        // an etaVShift of 10 px it is 30 px up.
        if (targetIcon != null) {
            targetIconPlace.top = 0;
            targetIconPlace.bottom = targetIconH;
            targetIconPlace.left = 0;
            targetIconPlace.right = targetIconW;

            IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1f, paint);

            textPaint.getTextBounds(viewText, 0, viewText.length(), textBox);
            canvas.drawText(viewText,
                    (width / 3) + etaVShift,
                    height - etaVShift * 3,
                    textPaint);
        }
    }

    @Override
    public ReservationButtonType getType() {
        return ReservationButtonType.LATER;
    }

    /**
     * Counts up from size 1 and returns the first whole size at which str measures at least
     * maxWidth, so the text may come out slightly wider than maxWidth. A maxWidth of zero or less
     * returns 1, and str must have a positive measured width for the loop to end.
     */
    private int determineMaxTextSize(String str, float maxWidth) {
        Paint paint = new Paint();
        int size = 0;
        do {
            paint.setTextSize(++size);
        } while (paint.measureText(str) < maxWidth);

        return size;
    }

    /**
     * Runs on every language change and on each attach through the base class: it looks up the
     * label for the new code, refits the font and requests a redraw.
     */
    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String langCode) {
            viewText = TranslatorFactory.getTranslationManager(getContext()).getTranslation(langCode, viewTextOrig);
            adjustFontSize();
            invalidate();
        }
    };
}
