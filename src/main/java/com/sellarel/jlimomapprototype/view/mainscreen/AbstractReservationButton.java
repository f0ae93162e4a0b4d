/*
 * Base class for reservation buttons that keeps their label in the app's current language and
 * turns a tap inside the view into a TouchListener call. Subclasses supply the translation
 * callback, which is registered with the translation manager while the view is attached and
 * removed on detach. On each attach the callback is also fed the current language code. A touch
 * fires the listener when it is released strictly inside the view's bounds.
 */
package com.sellarel.jlimomapprototype.view.mainscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslationManagerCallback;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

public abstract class AbstractReservationButton extends View implements IReservationButton {

    /**
     * Stands in for a missing listener so onTouchEvent can call listener.onTouch without a null
     * check; setTouchListener puts it back when given null.
     */
    private static final TouchListener EMPTY_TOUCH_LISTENER = new TouchListener() {
        @Override
        public void onTouch(IReservationButton view) {
            // do nothing
        }
    };


    private TouchListener listener = EMPTY_TOUCH_LISTENER;

    public AbstractReservationButton(Context context) {
        super(context);

    }

    public AbstractReservationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractReservationButton(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }




    /** The callback that keeps this button's text in the current language. */
    protected abstract TranslationManagerCallback getTranslationManagerCallback();

    /**
     * Registers again when the view returns to a window and catches up with the current language.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TranslatorFactory.getTranslationManager(getContext()).addTranslationManagerCallback(getTranslationManagerCallback());
        getTranslationManagerCallback().onCurrentLanguageChanged(AppState.getCurrentLangCode(getContext()));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so the manager stops calling back into a view
        // that has left its window.
        TranslatorFactory.getTranslationManager(getContext()).removeTranslationManagerCallback(getTranslationManagerCallback());
        super.onDetachedFromWindow();
    }

    @Override
    public void setTouchListener(TouchListener listener) {
        this.listener = listener == null ? EMPTY_TOUCH_LISTENER : listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = this.getWidth();
        int height = this.getHeight();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN inside the bounds is what lets the view receive the
                // matching ACTION_UP. The edges are excluded, so with a width of 200 an x of 0 or
                // 200 is outside and 1 to 199 is inside.
                if (width != 0 && height != 0) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (x > 0 && x < width
                            && y > 0 && y < height) {
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release inside the same strict bounds fires the listener; a zero-sized view or
                // a point outside falls through to the default handling.
                if (width != 0 && height != 0) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (x > 0 && x < width) {
                        if (y > 0 && y < height) {
                            listener.onTouch(this);
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
