package com.sellarel.jlimomapprototype.utils.reservation;

import android.content.Context;
import android.widget.Toast;

import com.sellarel.jlimomapprototype.utils.StringUtils;

/**
 * Translated toasts.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showError(Context context, String message, int duration) {
        Toast.makeText(context, StringUtils.getTranslation(context, message), duration).show();
    }
}
