package com.sellarel.jlimomapprototype.fragment.profile.accountwizard.wizardpage;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.dialog.MessageDialog;
import com.sellarel.jlimomapprototype.fragment.profile.loginwizard.LoginWizardFragment;
import com.sellarel.jlimomapprototype.utils.StringUtils;

/**
 * Base of the wizard pages: title, messages, progress and keyboard, and the login wizard they are in.
 */
public abstract class AbstractWizardPage extends Fragment {

    /**
     * At most one dialog at a time; null while none is showing.
     */
    private ProgressDialog progress;
    private LoginWizardFragment wizard;

    public abstract String getFragmentTag();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A page may sit more than one level below the login wizard, so every ancestor is checked.
        Fragment parent = getParentFragment();
        while (parent != null && !(parent instanceof LoginWizardFragment)) {
            parent = parent.getParentFragment();
        }
        // Null when no LoginWizardFragment is above the page.
        wizard = (LoginWizardFragment) parent;
    }

    /** The login wizard this page is in (kept after the page leaves it). */
    public LoginWizardFragment getParentWizardFragment() {
        return wizard;
    }

    /** The translated SKIP item leaves this way in for the user name login. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a wizard the item falls to the default handling.
        if (item.getItemId() == R.id.profile_menu_action_show_options && wizard != null) {
            // The keyboard goes before the page is replaced.
            hideKeyboard();
            wizard.skipCurrentLoginMethod();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(StringUtils.getTranslation(getActivity(), title));
        }
    }

    public void showMessage(String message) {
        if (getContext() != null) {
            new MessageDialog(getContext()).show(null, message);
        }
    }

    public void showProgress(String label) {
        // A second call while a dialog shows does nothing, so one hideProgress always clears it.
        if (getContext() != null && progress == null) {
            progress = ProgressDialog.show(getContext(), null, StringUtils.getTranslation(getContext(), label));
        }
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            // Reset so the next showProgress can open a new dialog.
            progress = null;
        }
    }

    public void hideKeyboard() {
        View view = getView();
        // Without a view there is no keyboard to hide.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
