/*
 * Draws a 25 by 50 dp pin bitmap, centred horizontally, with its bottom edge on the view's
 * vertical centre.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sellarel.jlimomapprototype.utils.DisplayUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;

public class PinView extends View {

    public static final String TAG = "com.sellarel.jlimomapprototype.view.mainscreen.PinView";

    //constants
    private Bitmap targetIcon;
    private int targetIconW;
    private int targetIconH;

    //paints
    private Paint paint;

    //canvas objects
    private Rect targetIconPlace = new Rect();

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);

        // Bitmap and target size are set once; the bitmap is drawn into that rect rather than at
        // its own size.
        targetIcon = IconUtils.loadIcon(getContext(), "pin.png");
        targetIconW = (int) DisplayUtils.dp2pixel(getContext(), 25);
        targetIconH = (int) DisplayUtils.dp2pixel(getContext(), 50);
    }

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        // get canvas parameters. Validate
        int h = getHeight();
        int w = getWidth();
        // Draws nothing before layout gives the view a size, or when the bitmap is null.
        if (h == 0 || w == 0 || targetIcon == null) {
            return;
        }

        // The bottom edge is at mid-height and the left and right edges are half the pin width
        // either side of the centre line.
        targetIconPlace.top = h / 2 - targetIconH;
        targetIconPlace.bottom = h / 2;
        targetIconPlace.left = w / 2 - targetIconW / 2;
        targetIconPlace.right = w / 2 + targetIconW / 2;

        IconUtils.drawIcon(canvas, targetIcon, targetIconPlace, 1.0f, paint);
    }

}
