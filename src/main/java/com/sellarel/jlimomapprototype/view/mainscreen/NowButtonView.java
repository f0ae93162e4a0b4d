/*
 * Draws a fixed-size button bitmap at the top-left corner, with an ETA number stacked over a "min"
 * label and a translated "Now" label drawn over it. Font sizes are fitted to fractions of the icon
 * width at start-up and again on each language change, through a callback registered with the
 * translation manager. setEta turns a minute count into the displayed string, and getEta parses
 * that string back, giving -1 when it is not a number.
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

public class NowButtonView extends AbstractReservationButton {

    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.NowButtonView";

    //constants
    private Bitmap targetIcon;
    private int targetIconW;
    private int targetIconH;
    private int textPositionY;
    private int etaLeftShift;
    private int etaVShift;

    //paints
    private Paint paint;
    private Paint textPaint;
    private Paint etaPaint;
    private Paint etaPaintComment;

    //canvas objects
    private Rect targetIconPlace = new Rect();
    private Rect textBox = new Rect();
    /**
     * "-" marks an unknown ETA; getEta reports it as -1.
     */
    private String eta = "-";

    public NowButtonView(Context context) {
        super(context);
        init();
    }

    public NowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NowButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);

        etaPaint  = new Paint();
        etaPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        etaPaint.setStrokeWidth(4);
        // These pixel sizes are replaced by adjustFontSize at the end of init.
        etaPaint.setTextSize(50);
        etaPaint.setAntiAlias(true);
        etaPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        etaPaintComment  = new Paint();
        etaPaintComment.setColor(getContext().getResources().getColor(R.color.company_primary));
        etaPaintComment.setStrokeWidth(4);
        etaPaintComment.setTextSize(45);
        etaPaintComment.setAntiAlias(true);

        textPaint  = new Paint();
        textPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        textPaint.setStrokeWidth(6);
        textPaint.setTextSize(45);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 170);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 45);
        // Loaded and scaled exactly to 170 by 45 dp, the same size as the drawn rect.
        targetIcon = IconUtils.loadIcon(getContext(), "now_button.png", targetIconW, targetIconH, IconUtils.ScaleMode.EXACTLY);
        textPositionY =(int) DisplayUtils.dp2pixel(getContext(), 5);
        etaLeftShift =(int) DisplayUtils.dp2pixel(getContext(), 60);
        etaVShift =(int) DisplayUtils.dp2pixel(getContext(), 5);

        // Listens for language changes so the label text and font sizes follow the current
        // language, until the view leaves its window.
        TranslatorFactory.getTranslationManager(getContext()).addTranslationManagerCallback(translationManagerCallback);
        // Translates the label for the language that is current at construction.
        viewText = TranslatorFactory.getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), viewTextOrig);
        adjustFontSize();
    }

    /**
     * "min" and "NA" are each fitted to a sixth of the icon width, e.g. 56 px for a 340 px icon.
     * The label is sized from the untranslated "Now" at a quarter width, so translated text keeps
     * that size whatever its length.
     */
    private void adjustFontSize(){
        int size = determineMaxTextSize("min", targetIconW / 6);
        etaPaintComment.setTextSize(size);

        size = determineMaxTextSize("NA", targetIconW / 6);
        etaPaint.setTextSize(size);

        size = determineMaxTextSize(viewTextOrig, targetIconW / 4);
        textPaint.setTextSize(size);
    }

    /**
     * Grows the size one pixel at a time until the text is at least maxWidth wide and returns that
     * first size.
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

    /**
     * The untranslated text, used as the translation key and for font sizing.
     */
    private final String viewTextOrig = "Now";
    private String viewText = viewTextOrig;

    private TranslationManagerCallback translationManagerCallback = new TranslationManagerCallback() {
        @Override
        public void onCurrentLanguageChanged(String language) {
            // Retranslates for the new language, refits the sizes and redraws.
            viewText = TranslatorFactory.getTranslationManager(getContext()).getTranslation(language, viewTextOrig);
            adjustFontSize();
            invalidate();
        }
    };

    @Override
    protected TranslationManagerCallback getTranslationManagerCallback() {
        // Returns the same instance that init registered.
        return translationManagerCallback;
    }

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        int h = getHeight();
        int w = getWidth();

        if (h == 0 || w == 0 || targetIcon == null) {
            return;
        }

        // The bitmap is always drawn at its fixed size from the top-left, whatever the view size.
        targetIconPlace.top = 0;
        targetIconPlace.bottom = targetIconH;
        targetIconPlace.left = 0;
        targetIconPlace.right = targetIconW;

        IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1.0f, paint);

        /*draw eta*/
        etaPaintComment.getTextBounds("min", 0, 3, textBox);
        // The "min" baseline is 0.8 etaVShift above the text offset from the bottom, and the
        // number's is 3.5 etaVShift above it; with both at 10 px that gives h-18 and h-45.
        canvas.drawText("min", w / 2 - etaLeftShift - (textBox.right - textBox.left) / 2, h-textPositionY - (int)((double)etaVShift*0.8), etaPaintComment);
        int spaceShift = 0;
        // A leading '1' moves the number 5 px further left.
        if (eta != null && !"".equals(eta) && this.eta.charAt(0) == '1'){
            spaceShift = 5;
        }
        etaPaint.getTextBounds(eta, 0, eta.length(), textBox);
        canvas.drawText(eta, w / 2 - etaLeftShift - (textBox.right - textBox.left) / 2 - spaceShift, h-textPositionY-(int)((double)etaVShift*3.5), etaPaint);

        /*draw view text*/
        textPaint.getTextBounds(viewText, 0, viewText.length(), textBox);
        // The label starts a third of the way across plus etaVShift, with its baseline three
        // etaVShift above the bottom.
        canvas.drawText(viewText, w / 3 + etaVShift, h-etaVShift*3, textPaint);
    }

    public void setEta(int eta){
        // Zero shows as "1", so the button never shows 0 minutes; a later getEta then returns 1.
        if (eta<0){
            this.eta = "-";
        }
        else if (eta == 0) {
            this.eta = "1";
        }
        else {
            this.eta = String.valueOf(eta);
        }
        invalidate();
    }

    /* This is for choosing reservation type (Later/now)*/
    @Override
    public IReservationButton.ReservationButtonType getType(){
        return IReservationButton.ReservationButtonType.NOW;
    }


    public int getEta() {
        int res = -1;
        try {
            if (eta!=null) {
                // For "-" the parse throws, and the catch leaves the result at -1.
                res = Integer.valueOf(eta);
            }
        }
        catch (Exception e){}
        return res;
    }
}
