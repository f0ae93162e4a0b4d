package com.sellarel.jlimomapprototype.activity.profile.v1;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment.ProfileEditorFragment;
import com.sellarel.jlimomapprototype.view.ToolbarLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Hosts sign-in, sign-up and the profile editor. Shell: which page it shows is the profile issue's.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileActivityContract.View, HasAndroidInjector {

    @Inject
    ProfileActivityContract.Presenter presenter;

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @BindView(R.id.primary_toolbar_layout)
    ToolbarLayout toolbarLayout;

    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;

    @BindView(R.id.progress_textview)
    TrTextView progressLayoutTV;

    @BindView(R.id.profile_frame)
    FrameLayout fragmentLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) dispatchingAndroidInjector;
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void openEditProfileViewForMode(ProfileEditorFragment.ProfileEditorState state) {
    }

    @Override
    public void openRegisterAccountView(Ws_Profile profile) {
    }

    @Override
    public void openStartLoginView() {
    }

    @Override
    public void openStartMTALoginView() {
    }

    @Override
    public void showChargeAgreeView(Ws_Profile profile) {
    }

    @Override
    public void setSignInSignUpSuccess() {
    }
}
