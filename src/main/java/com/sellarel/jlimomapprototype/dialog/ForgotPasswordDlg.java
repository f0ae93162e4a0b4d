/*
 * Shows an AlertDialog over the forgot-password layout, with a translated title and buttons. OK
 * hands the callback the trimmed e-mail text and the restore type chosen in the radio group.
 * Cancel only closes the dialog.
 */
package com.sellarel.jlimomapprototype.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.PermissionActivity;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.ws.obj.param.Ws_ForgotPasswordParam;

/**
 * Asks for the e-mail and whether the password or the username is to be sent to it.
 */
public class ForgotPasswordDlg {

    public interface Callback {
        void onOk(String email, Ws_ForgotPasswordParam.RestorType type);

        PermissionActivity getPermissionActivity();
    }

    private final Context context;

    public ForgotPasswordDlg(Context context) {
        this.context = context;
    }

    public void show(final Callback callback) {
        // Inflated with no parent, because the AlertDialog supplies the container through setView.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_forgot_password, null);
        // The type is USERNAME only when the username radio is checked. Any other state, including
        // no selection, gives PASSWORD. The e-mail is passed even when it is empty.
        new AlertDialog.Builder(context)
                .setTitle(StringUtils.getTranslation(context, "Forgot Password"))
                .setView(view)
                .setNegativeButton(StringUtils.getTranslation(context, "Cancel"), null)
                .setPositiveButton(StringUtils.getTranslation(context, "OK"), (dialog, which) -> callback.onOk(
                        ((EditText) view.findViewById(R.id.forgot_password_email_et)).getText().toString().trim(),
                        ((RadioGroup) view.findViewById(R.id.forgot_password_type_rg)).getCheckedRadioButtonId() == R.id.forgot_password_username_rb
                                ? Ws_ForgotPasswordParam.RestorType.USERNAME : Ws_ForgotPasswordParam.RestorType.PASSWORD))
                .show();
    }
}
