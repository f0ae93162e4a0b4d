package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sellarel.jlimomapprototype.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Icons by file name, from the downloaded icons folder, else from the app's assets.
 */
public class IconUtils {

    public enum ScaleMode {
        EXACTLY, BY_HEIGHT
    }

    private static final int ICON_COLOR = Color.DKGRAY;

    private IconUtils() {
    }

    /** The icon at its own size; null when it can not be read. */
    public static Bitmap loadIcon(Context context, String name) {
        try (InputStream in = open(context, name)) {
            // decodeStream returns null for data it can not decode, and that also reaches the
            // caller as null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.print("IconUtils", "no icon " + name);
            return null;
        }
    }

    /** The downloaded icon of that name (Config.getStorageIconPath()), else the one in the assets. */
    private static InputStream open(Context context, String name) throws IOException {
        // A downloaded file of the same name overrides the asset. A missing asset throws, and
        // callers then return null.
        File file = new File(context.getFilesDir(), Config.getStorageIconPath() + "/" + name);
        return file.isFile() ? new FileInputStream(file) : context.getAssets().open(Config.getAssetsIconPath() + "/" + name);
    }

    /** The drawable in the app's icon color. */
    public static Drawable recolorIcon(Context context, int resId) {
        // mutate() keeps the tint off other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, resId).mutate();
        drawable.setTint(ICON_COLOR);
        return drawable;
    }

    /** The icon in the app's icon color as a drawable; null when it can not be read. */
    public static Drawable recolorIcon(Context context, String name) {
        Bitmap icon = recolorIconBitmap(context, name);
        return icon == null ? null : new BitmapDrawable(context.getResources(), icon);
    }

    /** The icon in the app's icon color; null when it can not be read. */
    public static Bitmap recolorIconBitmap(Context context, String name) {
        Bitmap icon = loadIcon(context, name);
        if (icon == null) {
            return null;
        }
        // ARGB_8888 keeps the transparency the color filter relies on.
        Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the icon's alpha and paints every visible pixel in ICON_COLOR.
        paint.setColorFilter(new PorterDuffColorFilter(ICON_COLOR, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(icon, 0, 0, paint);
        return out;
    }

    /** The icon at w x h on the view, or the fallback drawable when there is none. */
    public static void setSpecificIcon(Context context, ImageView view, int w, int h, String name, int fallbackRes) {
        // EXACTLY stretches the icon to w x h, whatever its proportions.
        Bitmap icon = loadIcon(context, name, w, h, ScaleMode.EXACTLY);
        if (icon == null) {
            view.setImageResource(fallbackRes);
        } else {
            view.setImageBitmap(icon);
        }
    }

    /** The icon scaled to w x h; null when it can not be read. */
    public static Bitmap loadIcon(Context context, String name, int w, int h, ScaleMode mode) {
        try (InputStream in = open(context, name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // BY_HEIGHT keeps the aspect ratio and ignores w: 200x100 at h 50 gives 100x50. A
            // 1x300 icon would get width 0, hence the max(1).
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, mode == ScaleMode.BY_HEIGHT ? Math.max(1, bitmap.getWidth() * h / bitmap.getHeight()) : w, h, true);
        } catch (Exception e) {
            Logger.print("IconUtils", "no icon " + name);
            return null;
        }
    }

    /** Draws the icon into place with the given alpha (0..1). */
    public static void drawIcon(Canvas canvas, Bitmap icon, Rect place, float alpha, Paint paint) {
        // Example: 0.5 gives 127 after truncation. The alpha stays set on the caller's paint
        // afterwards.
        paint.setAlpha((int) (alpha * 255));
        canvas.drawBitmap(icon, null, place, paint);
    }
}
