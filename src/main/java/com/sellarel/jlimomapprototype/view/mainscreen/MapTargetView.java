/*
 * Draws the map's target marker centered in the view: a pointer icon whose bottom edge sits on the
 * vertical center, the ViewState message above it, and the ETA number with a "min" caption to its
 * left, all placed with dp-based offsets. Font sizes are fitted to fractions of the icon width, at
 * init for the ETA texts and on every setViewState for the message. Touches are tested against the
 * same rectangle the icon is drawn in. A release inside that rectangle reports this view and its
 * current state to the touch listener.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;

public class MapTargetView extends AbstractMapTargetView {
    @SuppressWarnings("unused")
    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.MapTargetView";

    private int targetIconW;
    private int targetIconH;
    private int textPositionY;
    private int etaLeftShift;
    private int etaVShift;

    private Rect targetIconPlace = new Rect();

    private Rect textBox = new Rect();

    private Paint paint;

    private Paint textPaint;
    private Paint etaPaint;
    private Paint etaPaintComment;

    private Bitmap targetIcon;

    public MapTargetView(Context context) {
        super(context);
        init();
    }

    public MapTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapTargetView(Context context, AttributeSet attrs,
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
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(4f);
        textPaint.setTextSize(50);
        textPaint.setAntiAlias(true);

        etaPaint = new Paint();
        etaPaint.setColor(Color.BLACK);
        etaPaint.setStrokeWidth(4f);
        etaPaint.setTextSize(35);
        etaPaint.setAntiAlias(true);
        etaPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        etaPaintComment = new Paint();
        etaPaintComment.setColor(Color.BLACK);
        etaPaintComment.setStrokeWidth(4f);
        etaPaintComment.setTextSize(30);
        etaPaintComment.setAntiAlias(true);

        targetIcon = IconUtils.loadIcon(getContext(), "location_pointer.png");
        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 172);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 80);
        textPositionY = (int) DisplayUtils.dp2pixel(getContext(), 55);
        etaLeftShift = (int) DisplayUtils.dp2pixel(getContext(), 65);
        etaVShift = (int) DisplayUtils.dp2pixel(getContext(), 5);

        adjustFontSize();
    }

    private void adjustFontSize(){
        // Both ETA fonts are fitted to one eighth of the icon width: "min" sizes the caption, and
        // "NA", the text setEta shows above 60 minutes, sizes the number.
        etaPaintComment.setTextSize(determineMaxTextSize("min", targetIconW / 8));
        etaPaint.setTextSize(determineMaxTextSize("NA", targetIconW / 8));
    }

    private int determineMaxTextSize(String str, float maxWidth) {
        Paint paint = new Paint();
        int size = 0;
        do {
            paint.setTextSize(++size);
        } while (paint.measureText(str) < maxWidth);

        return size;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        if (height == 0 || width == 0) {
            return;
        }

        if (targetIcon != null) {
            // The rectangle spans targetIconW centered on width/2 and targetIconH ending at
            // height/2; with a 400 x 600 view and a 340 x 160 icon it is left 30, right 370, top
            // 140, bottom 300.
            targetIconPlace.top = height / 2 - targetIconH;
            targetIconPlace.bottom = height / 2;
            targetIconPlace.left = width / 2 - targetIconW / 2;
            targetIconPlace.right = width / 2 + targetIconW / 2;
            IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1f, paint);

            // The message is centered on width/2 using its measured bounds and nudged right by
            // etaVShift, with its baseline textPositionY above the vertical center. Until
            // setViewState runs, it is drawn at the initial size of 50.
            textPaint.getTextBounds(getViewState().getMessage(), 0, getViewState().getMessage().length(), textBox);
            canvas.drawText(getViewState().getMessage(),
                    (width / 2 - (textBox.right - textBox.left) / 2) + etaVShift,
                    height / 2 - textPositionY,
                    textPaint);

            // The "min" caption and the ETA number share the center x of width/2 - etaLeftShift;
            // the caption's baseline sits etaVShift below the message baseline and the number's
            // baseline etaVShift above it.
            etaPaintComment.getTextBounds("min", 0, 3, textBox);
            canvas.drawText("min",
                    width / 2 - etaLeftShift - (textBox.right - textBox.left) / 2,
                    height / 2 - textPositionY + etaVShift,
                    etaPaintComment);

            int spaceShift = 0;
            if (getEtaStr() != null && !getEtaStr().equals("") && getEtaStr().charAt(0) == '1') { // shift the ETA text a little to the left when it starts with '1'
                // spaceShift is 5 raw pixels, not converted from dp, so the nudge covers less of
                // the icon on denser screens.
                spaceShift = 5;
            }
            etaPaint.getTextBounds(getEtaStr(), 0, getEtaStr().length(), textBox);
            canvas.drawText(getEtaStr(),
                    width / 2 - etaLeftShift - (textBox.right - textBox.left) / 2 - spaceShift,
                    height / 2 - textPositionY - etaVShift,
                    etaPaint);
        }
    }

    @Override
    public void setViewState(ViewState viewState) {
        super.setViewState(viewState);
        // The message font is refitted to two fifths of the icon width for each new state, then
        // invalidate redraws, since the base setViewState does not.
        textPaint.setTextSize(determineMaxTextSize(viewState.getMessage(), targetIconW * 2 / 5));
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = this.getWidth();
        int height = this.getHeight();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (width != 0 && height != 0) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // The hit test matches the drawn icon: |x - width/2| < targetIconW/2 and 0 <=
                    // height/2 - y < targetIconH. With a height of 600 and a targetIconH of 160,
                    // that accepts y from 141 to 300, so the icon's top row and its exact side
                    // edges are excluded.
                    if (Math.abs(x - width / 2) < targetIconW / 2) {
                        if (height / 2 - y < targetIconH) {
                            if (height / 2 - y >= 0)
                                return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (width != 0 && height != 0) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (Math.abs(x - width / 2) < targetIconW / 2) {
                        if (height / 2 - y < targetIconH) {
                            if (height / 2 - y >= 0) {
                                // The listener receives the state in effect at release time along
                                // with this view.
                                getTouchListener().onTouch(this, getViewState());
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
