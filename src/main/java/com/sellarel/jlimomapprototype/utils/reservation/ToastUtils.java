package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;
import android.widget.Toast;

import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;

/**
 * Toasts with translated, formatted messages.
 */
public class ToastUtils {

    public enum ToastType { NOTIFICATION }

    private ToastUtils() {
    }

    /** Shows msgKey translated into the current language and formatted with args. */
    public static void showToast(Context context, ToastType type, String msgKey, int duration, Object... args) {
        // The language is read on every call, so a language change shows up in the next toast.
        String text = TranslatorFactory.getTranslationManager(context)
                .getTranslation(AppState.getCurrentLangCode(context), msgKey, args);
        Toast.makeText(context, text, duration).show();
    }

    /** Shows the message translated into the current language. */
    public static void showError(Context context, String message, int duration) {
        // The message itself is the translation key, used without args.
        showToast(context, ToastType.NOTIFICATION, message, duration);
    }
}
