package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Icons by file name, from the app's assets under icons/.
 */
public class IconUtils {

    public enum ScaleMode {
        EXACTLY
    }

    private IconUtils() {
    }

    /** The icon at its own size; null when it can not be read. */
    public static Bitmap loadIcon(Context context, String name) {
        try (InputStream in = context.getAssets().open("icons/" + name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.print("IconUtils", "no icon " + name);
            return null;
        }
    }

    /** The icon scaled to w x h; null when it can not be read. */
    public static Bitmap loadIcon(Context context, String name, int w, int h, ScaleMode mode) {
        try (InputStream in = context.getAssets().open("icons/" + name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
        } catch (Exception e) {
            Logger.print("IconUtils", "no icon " + name);
            return null;
        }
    }

    /** Draws the icon into place with the given alpha (0..1). */
    public static void drawIcon(Canvas canvas, Bitmap icon, Rect place, float alpha, Paint paint) {
        paint.setAlpha((int) (alpha * 255));
        canvas.drawBitmap(icon, null, place, paint);
    }
}
