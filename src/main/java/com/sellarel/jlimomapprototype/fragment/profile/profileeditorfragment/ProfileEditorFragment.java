/*
 * Shows the rider's profile, switches to editing, saves it or signs up, lists the payment accounts
 * and logs out. The state named in the arguments picks the start. NEW_PROFILE begins from a blank
 * profile with sign-up fields and no payment list, while every other state loads the stored
 * profile. The presenter chooses read-only or editing and calls back showProfile, showFieldErrors
 * and saveProfile, and this class does the data work. A created profile, or a refresh after
 * logout, goes to the hosting activity, which must implement IProfileActivity.
 */
package com.sellarel.jlimomapprototype.fragment.profile.profileeditorfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.activity.profile.IProfileActivity;
import com.sellarel.jlimomapprototype.adapter.paymentlist.PaymentInfoAdapter;
import com.sellarel.jlimomapprototype.appdata.AppState;
import com.sellarel.jlimomapprototype.data.AppLocalDataSource;
import com.sellarel.jlimomapprototype.data.UserDataSource;
import com.sellarel.jlimomapprototype.data.local.AppLocalRepository;
import com.sellarel.jlimomapprototype.data.remote.UserRepository;
import com.sellarel.jlimomapprototype.databinding.FragmentProfileEditorBinding;
import com.sellarel.jlimomapprototype.translator.TranslatorFactory;
import com.sellarel.jlimomapprototype.utils.ProfileUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.profile.Ws_Profile;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the rider's profile read only, edits and saves it, and logs out.
 */
public class ProfileEditorFragment extends Fragment implements ProfileEditorContract.View {

    /**
     * How the editor opens: read only, editing, or finishing a sign-in.
     */
    public enum ProfileEditorState {
        /**
         * This is the only state the presenter opens read only; the other three all open for
         * editing.
         */
        READ_ONLY,
        EDIT_PROFILE,
        CONTINUE_SIGN_IN_PROCESS,
        /**
         * Besides opening for editing, this sets newProfile: the form starts blank, the sign-up
         * fields show, no payments are listed, and saving creates an account.
         */
        NEW_PROFILE
    }

    /**
     * Argument key holding the state's enum name, which onCreateView reads back with valueOf.
     */
    private static final String STATE = "STATE";

    @Inject
    ProfileEditorContract.Presenter presenter;

    FragmentProfileEditorBinding binding;
    private UserDataSource userDataSource;
    /**
     * Holds the mode the presenter last showed. The cancel button reads it to choose between
     * cancelling an edit and logging out.
     */
    private boolean editable;
    /**
     * True only when the arguments name NEW_PROFILE. It switches editedProfile and saveProfile to
     * the sign-up path.
     */
    private boolean newProfile;

    public static ProfileEditorFragment newInstance(ProfileEditorState state) {
        ProfileEditorFragment fragment = new ProfileEditorFragment();
        Bundle args = new Bundle();
        args.putString(STATE, state.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        userDataSource = new UserRepository(context.getApplicationContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileEditorBinding.inflate(inflater, container, false);
        binding.fragmentProfileEditorActionButton.setOnClickListener(v ->
                presenter.onActionButtonClicked(editedProfile(), binding.fragmentProfileEditorPhonenumPnv.isValidPhoneNumber()));
        binding.fragmentProfileEditorCancelEditorModeButton.setOnClickListener(v -> {
            if (editable) {
                presenter.onCancelEditing();
            } else if (v.isEnabled()) {
                v.setEnabled(false);
                logout();
            }
        });
        newProfile = getArguments() != null && ProfileEditorState.NEW_PROFILE.name().equals(getArguments().getString(STATE));
        Ws_Profile profile = newProfile ? new Ws_Profile() : userDataSource.fetchUserProfile();
        // If there is no stored profile or no arguments, init is not called and the form stays as
        // inflated.
        if (profile != null && getArguments() != null) {
            presenter.init(ProfileEditorState.valueOf(getArguments().getString(STATE)), profile);
            if (!newProfile) {
                showPayments(binding.getRoot().findViewById(R.id.fragment_profile_editor_payment_list));
            }
        }
        return binding.getRoot();
    }

    /** The rider's accounts; the one set as default is stored and marked again when the list opens. */
    private void showPayments(ListView listView) {
        Ws_Profile profile = userDataSource.fetchUserProfile();
        // The default saved earlier for this customer, or null if there is none.
        PaymentObj stored = userDataSource.getDefaultPaymentObj(profile.getCustId());
        AppLocalDataSource store = new AppLocalRepository(getContext());
        userDataSource.fetchUserPaymentOptions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    List<PaymentObj> list = new ArrayList<>();
                    for (Ws_Payments payments : map.values()) {
                        // Each account is named "Account " plus its number, for example "Account
                        // 12". This name is also how the stored default is matched.
                        String name = "Account " + payments.getAccountNum();
                        // A match reuses the stored object and keeps its default flag, so the list
                        // shows it marked. Every other account starts as a new entry that is not
                        // the default.
                        list.add(stored != null && name.equals(stored.getDisplayStr()) ? stored : new PaymentObj(0, "ACCOUNT", false, 0, name));
                    }
                    PaymentInfoAdapter adapter = new PaymentInfoAdapter(getContext(), list);
                    // Makes the tapped row the only default and saves just the entries whose flag
                    // changes.
                    adapter.setCallBack((type, row) -> {
                        for (PaymentObj payment : list) {
                            // Example: A is the default and B is tapped. A flips to false and B to
                            // true, and both are saved. Tapping the current default saves nothing.
                            if (payment.isDefault() != (payment == adapter.getItem(row))) {
                                payment.setDefault(!payment.isDefault());
                                // This profile was fetched when the list was built, not at tap
                                // time.
                                payment.setProfile(profile);
                                store.savePaymentObject(profile.getCustId(), payment);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    });
                    listView.setAdapter(adapter);
                }, this::showError);
    }

    private Ws_Profile editedProfile() {
        // For an existing profile, the stored profile is the base, so fields outside the form are
        // kept. Only the four shown fields are overwritten.
        Ws_Profile profile = newProfile ? new Ws_Profile() : userDataSource.fetchUserProfile();
        // Names and email are trimmed, so input made only of spaces becomes empty and fails the
        // presenter's required check.
        profile.setNameFirst(binding.fragmentProfileEditorFirstNameEt.getText().toString().trim());
        profile.setNameLast(binding.fragmentProfileEditorLastNameEt.getText().toString().trim());
        profile.setPhoneNumber(binding.fragmentProfileEditorPhonenumPnv.getPhoneNumber());
        profile.setEmail(binding.fragmentProfileEditorEmailEt.getText().toString().trim());
        return profile;
    }

    @Override
    public void showProfile(Ws_Profile profile, boolean editable) {
        this.editable = editable;
        binding.fragmentProfileEditorFirstNameEt.setText(profile.getNameFirst());
        binding.fragmentProfileEditorLastNameEt.setText(profile.getNameLast());
        binding.fragmentProfileEditorPhonenumPnv.setPhoneNumber(profile.getPhoneNumber());
        binding.fragmentProfileEditorEmailEt.setText(profile.getEmail());
        binding.fragmentProfileEditorFirstNameEt.setEnabled(editable);
        binding.fragmentProfileEditorLastNameEt.setEnabled(editable);
        binding.fragmentProfileEditorPhonenumPnv.setEnabled(editable);
        binding.fragmentProfileEditorEmailEt.setEnabled(editable);
        binding.fragmentProfileEditorUsernameLayout.setVisibility(newProfile ? View.VISIBLE : View.GONE);
        binding.fragmentProfileEditorPasswordLayout.setVisibility(newProfile ? View.VISIBLE : View.GONE);
        binding.fragmentProfileEditorConfirmPasswordLayout.setVisibility(newProfile ? View.VISIBLE : View.GONE);
        // Labels follow the mode: Save and Cancel when editing, Edit and Log out when read only.
        binding.fragmentProfileEditorActionButton.setTrText(editable ? "Save" : "Edit");
        binding.fragmentProfileEditorCancelEditorModeButton.setTrText(editable ? "Cancel" : "Log out");
    }

    @Override
    public void showFieldErrors(String firstName, String lastName, String phone, String email) {
        binding.fragmentProfileEditorFirstNameInputLayout.setError(firstName);
        binding.fragmentProfileEditorLastNameInputLayout.setError(lastName);
        binding.fragmentProfileEditorPhonenumPnv.setErrorToShowOnTextInputLayout(phone);
        binding.fragmentProfileEditorEmailInputLayout.setError(email);
    }

    @Override
    public void saveProfile(Ws_Profile profile) {
        // A new profile is not saved but signed up, which also checks the passwords.
        if (newProfile) {
            createProfile(profile);
            return;
        }
        userDataSource.saveProfile(profile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    // The saved profile is stored locally first. The presenter then returns to
                    // read only with it, so a later cancel or edit starts from the saved values.
                    userDataSource.setUserProfile(saved);
                    presenter.init(ProfileEditorState.READ_ONLY, saved);
                }, this::showError);
    }

    /** Signs up with the user name and password; the new profile signs in. */
    private void createProfile(Ws_Profile profile) {
        String password = binding.fragmentProfileEditorPasswordEt.getText().toString();
        // This check runs after the presenter's field checks have passed. On a mismatch nothing is
        // sent, and only the password field shows the error.
        if (!password.equals(binding.fragmentProfileEditorConfirmPassworkEt.getText().toString())) {
            binding.fragmentProfileEditorPasswordInputLayout.setError("Passwords do not match");
            return;
        }
        ProfileUtils.createProfile(profile, binding.fragmentProfileEditorUsernameEt.getText().toString().trim(), password,
                (created, error) -> {
                    if (created != null) {
                        ((IProfileActivity) getActivity()).setProfile(created);
                    } else {
                        // The error text is wrapped in an Exception so the shared toast path can
                        // read it as the message.
                        showError(new Exception(error));
                    }
                });
    }

    private void logout() {
        userDataSource.remoteLogout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> { }, error -> {
                    binding.fragmentProfileEditorCancelEditorModeButton.setEnabled(true);
                    showError(error);
                }, () -> {
                    userDataSource.logoutLocal();
                    ((IProfileActivity) getActivity()).refreshActivity(false);
                });
    }

    private void showError(Throwable error) {
        // The error's message is the translation key for the current language, shown as a long
        // toast.
        Toast.makeText(getContext(), TranslatorFactory.getTranslationManager(getContext())
                .getTranslation(AppState.getCurrentLangCode(getContext()), error.getMessage()), Toast.LENGTH_LONG).show();
    }
}
