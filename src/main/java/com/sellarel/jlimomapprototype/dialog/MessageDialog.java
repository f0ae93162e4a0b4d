/*
 * Shows an AlertDialog whose title and message are translated first, with a translated OK button
 * that only closes it.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.sellarel.jlimomapprototype.utils.StringUtils;

/**
 * A translated title and message with an OK button.
 */
public class MessageDialog {

    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * A null title or message is passed as null without translation, so that part is left out.
     */
    public void show(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title == null ? null : StringUtils.getTranslation(context, title))
                .setMessage(message == null ? null : StringUtils.getTranslation(context, message))
                .setPositiveButton(StringUtils.getTranslation(context, "OK"), null)
                .show();
    }
}
