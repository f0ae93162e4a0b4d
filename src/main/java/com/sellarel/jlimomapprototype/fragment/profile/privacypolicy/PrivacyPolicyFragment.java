/*
 * Terms page. When its view is created, it asks the presenter for the terms address and loads it
 * into a WebView, and the agree button sends the agreement through the presenter. Once the saved
 * profile comes back, it goes to the hosting activity, which must implement IProfileActivity.
 * Errors are shown as a translated toast.
 */
package com.sellarel.jlimomapprototype.fragment.profile.privacypolicy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Shows the company's terms and takes the rider's agreement.
 */
public class PrivacyPolicyFragment extends Fragment implements PrivacyPolicyFragmentPresenter.View {

    @Inject
    PrivacyPolicyFragmentPresenter presenter;

    private WebView webView;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so the presenter exists when onCreateView calls it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        webView = root.findViewById(R.id.privacy_policy_web_view);
        root.findViewById(R.id.privacy_policy_agree_button).setOnClickListener(v -> presenter.onAgreeClicked());
        // Called only after webView is found, because init calls showTerms at once and showTerms
        // needs it.
        presenter.init();
        return root;
    }

    @Override
    public void showTerms(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onAgreed(Ws_Profile profile) {
        ((IProfileActivity) getActivity()).setProfile(profile);
    }

    @Override
    public void showError(String message) {
        // The message is used as the lookup key in the translation manager for the current
        // language code, and the result is shown as a long toast.
        Toast.makeText(getContext(), TranslatorFactory.getTranslationManager(getContext())
                .getTranslation(AppState.getCurrentLangCode(getContext()), message), Toast.LENGTH_LONG).show();
    }
}
