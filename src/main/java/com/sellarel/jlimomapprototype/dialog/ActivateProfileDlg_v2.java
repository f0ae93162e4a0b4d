package com.sellarel.jlimomapprototype.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog that activates a profile with a code the rider received.
 */
public class ActivateProfileDlg_v2 extends DialogFragment {
}
