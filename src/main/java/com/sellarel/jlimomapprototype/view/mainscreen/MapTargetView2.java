/*
 * Draws a map pointer whose base sits on the view's centre point, with a rounded info box in the
 * primary colour across the pointer's upper half. Once the box is fully open it also draws the
 * translated message for the current view state and, when ETA display is on, a white circle
 * holding the ETA number above a "min" label. setViewState animates animationRatio toward 0 when
 * entering ADDRESS_SEARCH and back toward 1 when leaving it. draw() sizes the box from that ratio,
 * and both draw() and onTouchEvent only show text or accept taps when it is exactly 1.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManager;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.nineoldandroids.animation.ValueAnimator;

public class MapTargetView2 extends AbstractMapTargetView {

    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.MapTargetView2";

    //constants
    private Bitmap targetIcon;
    /**
     * Pointer size in pixels, from 172 by 80 dp; it also sets the size of the info box and of the
     * tap area.
     */
    private int targetIconW;
    private int targetIconH;
    /**
     * The info box spans the full icon width and half its height, so when fully open it covers the
     * icon's upper half.
     */
    private int infoBoxW;
    private int infoBoxH;
    /**
     * Text baseline offset above the view centre, and the ETA column's offset left of centre;
     * etaVShift puts the ETA number above the baseline and "min" below it.
     */
    private int textPositionY;
    private int etaLeftShift;
    private int etaVShift;

    //paints
    private Paint paint;
    private Paint textPaint;
    private Paint etaPaint;
    private Paint etaPaintComment;
    private Paint rectPaint;
    private Paint whitePaint;

    //canvas objects
    private Rect targetIconPlace = new Rect();
    private RectF targetBackgroundPlace = new RectF();
    private Rect textBox = new Rect();

    //animation
    private float animationRatio = 1.0f;
    /**
     * Starts as an empty animator so rebuildAnimator always has an object to cancel; each animated
     * state change replaces it.
     */
    private ValueAnimator animator;

    //translations
    private TranslationManager translationManager;

    public MapTargetView2(Context context) {
        super(context);
        init();
    }

    public MapTargetView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapTargetView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    /**
     * Fetches the translation manager on first use and reuses it afterwards.
     */
    private TranslationManager getTranslationManager(Context context) {
        if (translationManager == null) {
            translationManager = TranslatorFactory.getTranslationManager(context);
        }
        return translationManager;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only calls through when the value really changes, so repeating the same visibility is a
        // no-op.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Bold 15 dp paint for the ETA number, created on the first draw that shows the ETA.
     */
    private Paint getEtaPaint(){
        if (etaPaint == null){
            etaPaint  = new Paint();
            etaPaint.setColor(Color.BLACK);
            etaPaint.setStrokeWidth(4);
            etaPaint.setTextSize(DisplayUtils.dp2pixel(getContext(),15));
            etaPaint.setAntiAlias(true);
            etaPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        return etaPaint;
    }

   /**
    * Regular 12 dp paint for the "min" label under the ETA number.
    */
   private Paint getEtaPaintComment(){
        if (etaPaintComment == null){
            etaPaintComment  = new Paint();
            etaPaintComment.setColor(Color.BLACK);
            etaPaintComment.setStrokeWidth(4);
            etaPaintComment.setTextSize(DisplayUtils.dp2pixel(getContext(),12));
            etaPaintComment.setAntiAlias(true);
        }
        return etaPaintComment;
    }


    private void init() {

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(4);

        // This starting size of 20 dp on tablets and 15 dp otherwise holds until setViewState sets
        // a non-search state and fits the size to the message.
        textPaint.setTextSize(DisplayUtils.dp2pixel(getContext(), DisplayUtils.isTablet(getContext())?20:15));
        textPaint.setAntiAlias(true);

        rectPaint = new Paint();


        rectPaint.setColor(getContext().getResources().getColor(R.color.company_primary));
        rectPaint.setAntiAlias(true);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);

        targetIcon = IconUtils.loadIcon(getContext(), "location_pointer2.png");
        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 172);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 80);
        infoBoxW = targetIconW;
        // Half the icon height, e.g. an 80 px icon gives a 40 px box.
        infoBoxH = targetIconH / 2 ;

        textPositionY = (int)DisplayUtils.dp2pixel(getContext(), 55);
        etaLeftShift =(int) DisplayUtils.dp2pixel(getContext(), 66);
        etaVShift =(int) DisplayUtils.dp2pixel(getContext(), 5);

        animator = new ValueAnimator();
    }

    /**
     * Raises the size one pixel at a time and returns the first size at which the text is at least
     * maxWidth wide, so the result can overshoot slightly; e.g. if size 20 measures 96 px and size
     * 21 measures 101 px against a limit of 100, it returns 21.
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

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        //check parameters
        int h = getHeight();
        int w = getWidth();

        if (h == 0 || w == 0 || targetIcon == null) {
            return;
        }

        // Radius of the white ETA circle: a quarter of the icon height minus 10 px on phones, e.g.
        // 80 px gives 10, or height/3.5 minus 10 on tablets.
        float radius = 0;
        if (!DisplayUtils.isTablet(getContext())){
            radius = (float)targetIconH/4 - 10;
        }
        else {
            radius = (float)targetIconH/3.5f - 10;
        }

        // pointer icon bounds
        targetIconPlace.top = h / 2 - targetIconH;
        targetIconPlace.bottom = h / 2;
        targetIconPlace.left = w / 2 - targetIconW / 2;
        targetIconPlace.right = w / 2 + targetIconW / 2;

        // draw info box
        targetBackgroundPlace.top = h / 2 - targetIconH + (infoBoxH - (int) (infoBoxH * animationRatio));
        targetBackgroundPlace.bottom = h / 2 - targetIconH / 2;
        targetBackgroundPlace.left = w / 2 - targetIconW / 2 + (infoBoxW / 2 - (int) (infoBoxW / 2 * animationRatio));
        targetBackgroundPlace.right = w / 2 + targetIconW / 2 - (infoBoxW / 2 - (int) (infoBoxW / 2 * animationRatio));

        // Corner radii of half the icon height, the full open box height, give the box rounded
        // ends.
        canvas.drawRoundRect(targetBackgroundPlace, targetIconH/2, targetIconH/2, rectPaint);

        if (animationRatio == 1) {
            // The circle's centre is a quarter icon height in from the box's left and top edges,
            // which is the vertical middle of the open box at its left end.
            if (getViewState().isShowEta() && !AppState.getInitParameters(getContext()).isHidePickUpETA())
            canvas.drawCircle(targetBackgroundPlace.left+targetIconH/4, targetBackgroundPlace.top + targetIconH/4, radius, whitePaint);
        }

        // Drawn after the box and circle so the pointer bitmap is layered over them.
        IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1.0f, paint);

        if (animationRatio == 1) {
            // Text is drawn only when fully open, so none of it shows over a box that is
            // mid-animation.
            String message = getViewState().getMessage();
            if (getContext() != null) {
                message = getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), message);
            }

            String minText = "min";
            // English uses "min" as it is; other languages look up a translation keyed by "min".
            if (getContext() != null && !"EN".equals(AppState.getCurrentLangCode(getContext()))) {
                minText = getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), "min");
            }
            // The measured width centres the message on the view; with the ETA shown it moves
            // right by (iconH/4 + radius)/2, e.g. (20 + 10)/2 = 15 px for an 80 px icon on a
            // phone.
            textPaint.getTextBounds(message, 0, message.length(), textBox);
            // When the ETA is shown, the message is centred in the room right of the ETA circle.
            canvas.drawText(message, w / 2 - (textBox.right - textBox.left) / 2 + (getViewState().isShowEta() && !AppState.getInitParameters(getContext()).isHidePickUpETA()?(targetIconH / 4 + radius) / 2:0), h / 2 - textPositionY, textPaint);

            if (getViewState().isShowEta() && !AppState.getInitParameters(getContext()).isHidePickUpETA()) {
                // "min" is centred on a column etaLeftShift left of centre and sits etaVShift
                // below the message baseline.
                getEtaPaintComment().getTextBounds(minText, 0, minText.length(), textBox);
                canvas.drawText(minText, w / 2 - etaLeftShift - (textBox.right - textBox.left) / 2, h / 2 - textPositionY + etaVShift, getEtaPaintComment());

                /* small extra shift when the eta starts with '1' */
                int spaceShift = 0;
                if (getEtaStr() != null && !"".equals(getEtaStr()) && getEtaStr().charAt(0) == '1'){
                    spaceShift = 5;
                }
                // The number is centred on the same column, etaVShift above the baseline, and
                // moved a further spaceShift pixels left.
                getEtaPaint().getTextBounds(getEtaStr(), 0, getEtaStr().length(), textBox);
                canvas.drawText(getEtaStr(), w / 2 - etaLeftShift - (textBox.right - textBox.left) / 2 - spaceShift, h / 2 - textPositionY - etaVShift, getEtaPaint());
            }
        }
    }

    @Override
    public void setViewState(IMapTargetView.ViewState viewState) {
        // Read before super replaces it so the old and new states can be compared.
        IMapTargetView.ViewState oldState = getViewState();
        super.setViewState(viewState);

        if (oldState != viewState) {
            // Runs from the current ratio, not from 1, so a change that reverses an unfinished
            // animation carries on from where the box is; changes between two other states do not
            // animate.
            if (viewState == IMapTargetView.ViewState.ADDRESS_SEARCH) {
                rebuildAnimator(animationRatio, 0, 200, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Reads the field rather than the callback argument; both refer to the
                        // same animator, because rebuildAnimator assigns the field before start()
                        // runs.
                        animationRatio = (Float) animator.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
            } else if (oldState == IMapTargetView.ViewState.ADDRESS_SEARCH) {
                rebuildAnimator(animationRatio, 1, 200, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        animationRatio = (Float) animator.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.start();
            }
            if (viewState != IMapTargetView.ViewState.ADDRESS_SEARCH) {
                // Every state but address search, the one left included, fits its translated
                // message to two fifths of the icon width.
                String message = viewState.getMessage();
                if (getContext() != null) {
                    message = getTranslationManager(getContext()).getTranslation(AppState.getCurrentLangCode(getContext()), message);
                }
                // The limit uses integer division, e.g. a 344 px icon gives 344 * 2 / 5 = 137 px.
                int size = determineMaxTextSize(message, targetIconW * 2/5);
                textPaint.setTextSize(size);

                invalidate();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        int h = getHeight();

        // Taps are handled only while the box is fully open; otherwise the event goes to the base
        // class.
        if (animationRatio == 1) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    // The hit area matches the icon rect: within half the icon width of the centre
                    // line, and from the centre line up to just under one icon height above it.
                    if (w != 0 && h != 0) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        //check width
                        if (Math.abs(x - w / 2) < targetIconW / 2) {
                            //check height
                            if (h / 2 - y < targetIconH && h / 2 - y >= 0) {
                                // Returning true on ACTION_DOWN claims the gesture, so the later
                                // ACTION_UP reaches this view.
                                return true;
                            }
                        }
                        break;
                    } else {
                        break;
                    }
                }

                case MotionEvent.ACTION_UP: {
                    if (w != 0 && h != 0) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        //check width
                        if (Math.abs(x - w / 2) < targetIconW / 2) {
                            //check height
                            if (h / 2 - y < targetIconH && h / 2 - y >= 0) {
                                // Only a release inside the icon area reports the tap, passing the
                                // current view state.
                                getTouchListener().onTouch(this, getViewState());
                                return true;
                            }
                        }
                        break;
                    } else {
                        break;
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * Cancels the previous animator so two listeners never compete to set animationRatio; the
     * caller must start the new animator.
     */
    private synchronized void rebuildAnimator(float start, float stop, long duration, ValueAnimator.AnimatorUpdateListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, stop);
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
    }

}
