package com.sellarel.jlimomapprototype.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Instance methods share one Handler and fade in 100 ms; static ones take a caller Handler and
 * fade in 200 ms.
 */
public class AnimateElementUtils {
    static String TAG=AnimateElementUtils.class.getCanonicalName();
    // Last loaded fade animation
    private Animation fadeAnimation;

    private Handler mHandler = new Handler();

    /**
     * Handler is created on the thread that built this object, so posts run on that looper.
     */
    public void fadeElementIn(final Context ctx, final View view) {
        fadeAnimation = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in); // link the fade_in xml
        fadeAnimation.setDuration(100); //amount of time it'll take to fade in
        // The animation is taken now, so a later call before this runs cannot replace it.
        final Animation animation = fadeAnimation;
        mHandler.post(new Runnable() {
            public void run() {
                if (view != null) {
                    view.startAnimation(animation);
                    // Visibility is set after starting the animation, so the view shows while
                    // fading.
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void fadeElementOut(final Context ctx, final View view) {
        fadeAnimation = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_out); // link the fade_out xml
        fadeAnimation.setDuration(100); //amount of time it'll take to fade out
        final Animation animation = fadeAnimation;
        mHandler.post(new Runnable() {
            public void run() {
                if (view != null) {
                    view.startAnimation(animation);
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses a local animation, so overlapping calls do not share state.
     */
    public static void fadeElementIn(final Context ctx, Handler handler, final View view) {
        final Animation fadeAnimation
                = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in); // link the fade_in xml
        fadeAnimation.setDuration(200); //amount of time it'll take to fade in
        handler.post(new Runnable() {
            public void run() {
                if (view != null) {
                    view.startAnimation(fadeAnimation);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void fadeElementOut(final Context ctx, Handler handler, final View view) {
        final Animation fadeAnimation
                = AnimationUtils.loadAnimation(ctx,
                android.R.anim.fade_out); // link the fade_out xml
        fadeAnimation.setDuration(200); //amount of time it'll take to fade out
        handler.post(new Runnable() {
            public void run() {
                if (view != null) {
                    view.startAnimation(fadeAnimation);
                    view.setVisibility(View.GONE);
                }

            }
        });
    }

}
