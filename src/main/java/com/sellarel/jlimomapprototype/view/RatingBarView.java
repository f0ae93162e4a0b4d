/*
 * Draws a horizontal rating bar: a gray background, a colored fill proportional to rating over
 * maxRating, and maxRating star icons laid side by side on top. setMaxRating must be called before
 * measuring, since the icon width and star bitmap are computed in onMeasure and drawing is skipped
 * while maxRating is 0. When touch is enabled, a tap sets a whole-number rating and reports it to
 * the listener.
 */
package com.sellarel.jlimomapprototype.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellarel.jlimomapprototype.utils.IconUtils;

public class RatingBarView extends View {

    public static final String TAG = RatingBarView.class.getCanonicalName();

    private static final RatingBarView.RatingListener DEFAULT_RATING_LISTENER = new SimpleRatingListener();

    /**
     * Star bitmap scaled to one cell; null until a measure pass with nonzero size and maxRating.
     */
    private Bitmap starIcon;
    /**
     * Width of one star cell, the view width divided by maxRating.
     */
    private int iconWidth;
    private int maxRating;
    /**
     * May be fractional when set in code; touch only ever sets whole numbers.
     */
    private float rating;

    private Paint barPaint = new Paint();
    private Paint barBackgroundPaint = new Paint();
    private Paint starPaint = new Paint();

    private Rect iconPlace = new Rect();
    private int height, width;

    private boolean touchEnabled = false;
    /**
     * Never null, because setRatingListener swaps null for the no-op listener.
     */
    private RatingBarView.RatingListener ratingListener = DEFAULT_RATING_LISTENER;


    public RatingBarView(Context context) {
        super(context);
        init();
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#FFF0B61C"));

        barBackgroundPaint.setAntiAlias(true);
        barBackgroundPaint.setStyle(Paint.Style.FILL);
        barBackgroundPaint.setColor(Color.GRAY);

        starPaint.setAntiAlias(true);
    }

    public int getMaxRating() {
        return maxRating;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Does not redraw on its own; the new value appears on the next draw.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero size or zero maxRating leaves the previous icon and cell width in place and
        // avoids a division by zero.
        if (height != 0 && width != 0 && maxRating != 0) {
            // Integer division, e.g. width 500 and maxRating 5 give 100-pixel cells; any remainder
            // is left uncovered by stars.
            iconWidth = width / maxRating;

            // Same width and height keep the star icon square
            starIcon = IconUtils.loadIcon(getContext(), "star_icon.png", iconWidth, iconWidth, IconUtils.ScaleMode.EXACTLY);
        }
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (height != 0 && width != 0 && starIcon != null && maxRating != 0) {
            // Both bars stop 5 pixels short of their computed right edge.
            int addWidth = 5;
            canvas.drawRect(0, 0, width - addWidth, height, barBackgroundPaint);

            // rating is a float, so the division keeps fractions: rating 3, maxRating 5 and width
            // 500 give a fill ending at 295.
            canvas.drawRect(0, 0, rating / maxRating * width - addWidth, height, barPaint);

            iconPlace.top = 0;
            iconPlace.bottom = height;

            for (int i = 0 ; i < maxRating ; i++) {
                // Each star fills its own cell from left to right, stretched to the full view
                // height.
                iconPlace.left = i * iconWidth;
                iconPlace.right = (i + 1) * iconWidth;

                IconUtils.drawIcon(canvas, starIcon, iconPlace, 1.0f, starPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            if (height != 0 && width != 0 && iconWidth != 0) {
                // The touched cell number counted from one, e.g. x 250 with 100-pixel cells gives
                // 2 + 1 = 3.
                rating = (int) event.getX() / iconWidth + 1;

                // Clamped to 1..maxRating, so touches left of the bar or past its last cell give
                // the end values.
                if (rating < 1) {
                    rating = 1;
                }else if (rating > maxRating) {
                    rating = maxRating;
                }

                invalidate();

                // Called for every touch event handled, including moves, not only when the value
                // changes.
                ratingListener.onRatingChanged(rating);
            }

            // The event is consumed whenever touch is enabled, even before the view has a size.
            return true;
        }

        return false;
    }

    /**
     * Takes effect on the next measure pass; no re-layout is requested here.
     */
    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setRatingListener(RatingBarView.RatingListener ratingListener) {
        if (ratingListener == null) {
            ratingListener = DEFAULT_RATING_LISTENER;
        }
        this.ratingListener = ratingListener;
    }

    /**
     * Callback for rating changes
     */
    public interface RatingListener {
        void onRatingChanged(float rating);
    }

    /**
     * RatingListener - doing nothing on callbacks
     */
    public static class SimpleRatingListener implements RatingBarView.RatingListener {
        @Override
        public void onRatingChanged(float rating) {
        }
    }
}
