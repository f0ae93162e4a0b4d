/*
 * Binds profile entries to rows of a selection list. Each row shows a name, initials on a colored
 * badge, a masked phone number and an email, and verification entries can also show a VIP number
 * and a last login time. getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * then rebinds text, visibility and click listeners from the item at that position. Tapping a row
 * with a full profile reports it at once; tapping a verification entry opens or closes a button
 * panel whose state is stored on the item. The email and phone buttons strip the other contact
 * method before reporting the entry.
 */
package com.sellarel.jlimomapprototype.dialog.profilelist;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.dialog.profilelist.model.ProfileListDataWrapper;
import com.sellarel.jlimomapprototype.utils.AnimateElementUtils;
import com.sellarel.jlimomapprototype.utils.IconUtils;
import com.sellarel.jlimomapprototype.utils.StringUtils;
import com.sellarel.jlimomapprototype.view.IconView;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrRobotoTextView;
import com.sellarel.jlimomapprototype.view.TrTextView;
import com.sellarel.ws.obj.profile.Ws_Profile;
import com.sellarel.ws.obj.profile.Ws_ProfileVerificationObj;

import java.text.SimpleDateFormat;
import java.util.List;

public class ProfileListAdapter extends ArrayAdapter<ProfileListDataWrapper> {

    private String TAG = ProfileListAdapter.class.getCanonicalName();

    private LayoutInflater inflater;

    /**
     * Badge background colors, chosen by list position modulo the twelve entries, so rows 0 and 12
     * share a color while neighbouring rows differ.
     */
    private static final int[] colorsArray = new int[]{R.color.material_blue_400,
            R.color.material_red_300, R.color.material_brown_100,
            R.color.material_blue_500, R.color.material_deep_orange_300,
            R.color.material_yellow_300, R.color.material_pink_400,
            R.color.material_blue_100, R.color.material_orange_300,
            R.color.material_light_green_A200, R.color.material_light_green_500,
            R.color.material_indigo_A400};



    public ProfileListAdapter(final Context context, final List<ProfileListDataWrapper> objects) {
        // The list passed in becomes ArrayAdapter's backing data, which getItem(position) reads
        // while binding; getView inflates its own row layout rather than the layout named here.
        super(context, R.layout.list_item_carclass, R.id.li_carclass_name_textview, objects);
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Stays null until setCallback is called; getCallback then falls back to the no-op
     * DEFAULT_CALLBACK.
     */
    private ProfileListAdapterCallback callback;

    /**
     * Created on the thread that builds the adapter, so that thread needs a Looper; it is passed
     * to the fade animations of the button panel.
     */
    private Handler mHandler = new Handler();


    /**
     * Never returns null: with no callback set it returns DEFAULT_CALLBACK, so the button handlers
     * can call it without checking.
     */
    public ProfileListAdapterCallback getCallback() {
        if (callback == null) {
            return DEFAULT_CALLBACK;
        } else {
            return callback;
        }
    }

    public void setCallback(ProfileListAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups; one holder is made per inflated row and reused from then on.
     */
    static class ViewHolder {

        TextView profileIconTv;

        TrRobotoTextView firstName;

        TrTextView phoneNum;

        TrTextView email;

        TrTextView lastLogin;

        IconView nameIcon;

        IconView emailIcon;

        IconView phoneIcon;


        LinearLayout nameTvWrapper;

        LinearLayout emailTvWrapper;

        LinearLayout phoneTvWrapper;

        IconView lastLoginIcon;

        LinearLayout lastLoginWrapper;


        LinearLayout panelButton;


        LinearLayout profileIconTvWrapper;


        TrButton emailBtn;

        TrButton phoneBtn;

        TrTextView vipNum;

        IconView vipNumIcon;

        LinearLayout vipNumWrapper;

        public ViewHolder(TextView profileIconTv, TrRobotoTextView firstName, TrTextView phoneNum, TrTextView email, TrTextView lastLogin, IconView nameIcon, IconView emailIcon, IconView phoneIcon, LinearLayout nameTvWrapper, LinearLayout emailTvWrapper, LinearLayout phoneTvWrapper, IconView lastLoginIcon, LinearLayout lastLoginWrapper, LinearLayout panelButton, LinearLayout profileIconTvWrapper, TrButton emailBtn, TrButton phoneBtn, TrTextView vipNum, IconView vipNumIcon, LinearLayout vipNumWrapper) {
            this.profileIconTv = profileIconTv;
            this.firstName = firstName;
            this.phoneNum = phoneNum;
            this.email = email;
            this.lastLogin = lastLogin;
            this.nameIcon = nameIcon;
            this.emailIcon = emailIcon;
            this.phoneIcon = phoneIcon;
            this.nameTvWrapper = nameTvWrapper;
            this.emailTvWrapper = emailTvWrapper;
            this.phoneTvWrapper = phoneTvWrapper;
            this.lastLoginIcon = lastLoginIcon;
            this.lastLoginWrapper = lastLoginWrapper;
            this.panelButton = panelButton;
            this.profileIconTvWrapper = profileIconTvWrapper;
            this.emailBtn = emailBtn;
            this.phoneBtn = phoneBtn;
            this.vipNum = vipNum;
            this.vipNumIcon = vipNumIcon;
            this.vipNumWrapper = vipNumWrapper;
        }
    }


    /**
     * Builds or recycles a row and fills it from getItem(position). Text, visibility and every
     * listener are set again on each call, because a recycled row may last have shown a different
     * item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View v = convertView;
        ViewHolder holder;


        final TextView profileIconTv;

        final TrRobotoTextView firstName;

        final TrTextView phoneNum;

        final TrTextView email;

        final TrTextView lastLogin;

        final IconView nameIcon;

        final IconView emailIcon;

        final IconView phoneIcon;


        final LinearLayout nameTvWrapper;

        final LinearLayout emailTvWrapper;

        final LinearLayout phoneTvWrapper;

        final IconView lastLoginIcon;

        final LinearLayout lastLoginWrapper;

        final LinearLayout panelButton;

        final LinearLayout profileIconTvWrapper;

        final TrButton emailBtn;

        final TrButton phoneBtn;

        final TrTextView vipNum;

        final IconView vipNumIcon;

        final LinearLayout vipNumWrapper;


        if (v == null) {
            // A null parent means the root's layout params from XML are not applied; the children
            // are looked up once and stored in a new ViewHolder tag.
            v = inflater.inflate(R.layout.profile_login_list_item, null);


            profileIconTv = (TextView) v.findViewById(R.id.profile_icon);
            firstName = (TrRobotoTextView) v.findViewById(R.id.name_tv);
            phoneNum = (TrTextView) v.findViewById(R.id.phone_number_tv);
            email = (TrTextView) v.findViewById(R.id.email_tv);
            lastLogin = (TrTextView) v.findViewById(R.id.last_login_tv);
            nameIcon = (IconView) v.findViewById(R.id.name_icon);
            emailIcon = (IconView) v.findViewById(R.id.email_icon);
            phoneIcon = (IconView) v.findViewById(R.id.phone_icon);
            nameTvWrapper = (LinearLayout) v.findViewById(R.id.name_tv_wrapper);
            emailTvWrapper = (LinearLayout) v.findViewById(R.id.email_tv_wrapper);
            phoneTvWrapper = (LinearLayout) v.findViewById(R.id.phone_tv_wrapper);
            lastLoginIcon = (IconView) v.findViewById(R.id.last_login_icon);
            lastLoginWrapper = (LinearLayout) v.findViewById(R.id.last_login_tv_wrapper);
            panelButton = (LinearLayout) v.findViewById(R.id.button_panel);
            profileIconTvWrapper = (LinearLayout) v.findViewById(R.id.profile_icon_tv_wrapper);
            emailBtn = (TrButton) v.findViewById(R.id.email_validation_btn);
            phoneBtn = (TrButton) v.findViewById(R.id.phone_number_validation_btn);
            vipNum = (TrTextView) v.findViewById(R.id.profile_login_list_item_vip_num_text);
            vipNumIcon = (IconView) v.findViewById(R.id.profile_login_list_item_vip_num_icon);
            vipNumWrapper = (LinearLayout) v.findViewById(R.id.profile_login_list_item_vip_num_wrapper);

            v.setTag(new ViewHolder(profileIconTv, firstName, phoneNum, email, lastLogin, nameIcon, emailIcon, phoneIcon, nameTvWrapper, emailTvWrapper, phoneTvWrapper, lastLoginIcon, lastLoginWrapper, panelButton, profileIconTvWrapper, emailBtn, phoneBtn, vipNum, vipNumIcon, vipNumWrapper));


        } else {
            // Recycled row: reuse the views found when it was first inflated.
            holder = (ViewHolder) v.getTag();

            profileIconTv = holder.profileIconTv;
            firstName = holder.firstName;
            phoneNum = holder.phoneNum;
            email = holder.email;
            lastLogin = holder.lastLogin;
            nameIcon = holder.nameIcon;
            emailIcon = holder.emailIcon;
            phoneIcon = holder.phoneIcon;
            lastLoginIcon = holder.lastLoginIcon;
            nameTvWrapper = holder.nameTvWrapper;
            emailTvWrapper = holder.emailTvWrapper;
            phoneTvWrapper = holder.phoneTvWrapper;
            lastLoginWrapper = holder.lastLoginWrapper;
            panelButton = holder.panelButton;
            profileIconTvWrapper = holder.profileIconTvWrapper;
            emailBtn = holder.emailBtn;
            phoneBtn = holder.phoneBtn;
            vipNum = holder.vipNum;
            vipNumIcon = holder.vipNumIcon;
            vipNumWrapper = holder.vipNumWrapper;

        }

        nameIcon.setIcon(IconUtils.loadIcon(getContext(), "user_icon.png"));
        phoneIcon.setIcon(IconUtils.loadIcon(getContext(), "phonenumber_icon.png"));
        emailIcon.setIcon(IconUtils.loadIcon(getContext(), "email_icon.png"));

        lastLoginIcon.setIcon(IconUtils.recolorIconBitmap(getContext(), "time.png"));
        vipNumIcon.setIcon(IconUtils.recolorIconBitmap(getContext(), "info_icon.png"));


        // Names start empty and the other fields null, so an item with neither a profile nor a
        // verification object shows a blank name and hides the phone, email and VIP lines.
        String firstNameText = "";
        String lastNameText = "";
        String phoneText = null;
        String emailText = null;
        String vipNumberText = null;


        final ProfileListDataWrapper profileVerObj = getItem(position);
        // A full profile takes precedence when both objects are set, and only a verification
        // object supplies a VIP number.
        if (profileVerObj.profile != null) {
            firstNameText = profileVerObj.profile.getNameFirst();
            lastNameText = profileVerObj.profile.getNameLast();
            phoneText = profileVerObj.profile.getPhoneNumber();
            emailText = profileVerObj.profile.getEmail();
        } else if (profileVerObj.profileVerificationObj != null) {
            vipNumberText = profileVerObj.profileVerificationObj.getVipNum();
            firstNameText = profileVerObj.profileVerificationObj.getFirstName();
            lastNameText = profileVerObj.profileVerificationObj.getLastName();
            phoneText = profileVerObj.profileVerificationObj.getPhoneNum();
            emailText = profileVerObj.profileVerificationObj.getEmail();
        }

        if (!StringUtils.isNullOrEmpty(vipNumberText)) {
            vipNum.setText(vipNumberText);
            vipNumWrapper.setVisibility(View.VISIBLE);
        } else {
            vipNumWrapper.setVisibility(View.GONE);
        }


        // A null name part shows as empty text.
        firstName.setTrText((firstNameText != null ? firstNameText : "") + " " + (lastNameText != null ? lastNameText : ""));

        if (!StringUtils.isNullOrEmpty(phoneText)) {
            // Dots become dashes before masking, so a number written as 555.123.4567 is masked as
            // 555-123-4567.
            phoneText = phoneText.replaceAll("\\.", "-");
            // Mask everything except the last four characters
            phoneNum.setTrText(StringUtils.replaceFromStart(phoneText, '*', phoneText.length() - 4));
            // The validate button appears only when there is a phone number it can use.
            phoneTvWrapper.setVisibility(View.VISIBLE);
            phoneBtn.setVisibility(View.VISIBLE);
        } else {
            phoneBtn.setVisibility(View.GONE);
            phoneTvWrapper.setVisibility(View.GONE);
        }
        // The email line and its button follow the same rule as the phone line.
        if (!StringUtils.isNullOrEmpty(emailText)) {
            email.setTrText(emailText);
            emailTvWrapper.setVisibility(View.VISIBLE);
            emailBtn.setVisibility(View.VISIBLE);
        } else {
            emailBtn.setVisibility(View.GONE);
            emailTvWrapper.setVisibility(View.GONE);
        }

        final LinearLayout btnPanel = panelButton;
        // The panel's tag is set to the item bound now, so the click listener below checks the
        // data this row currently shows.
        btnPanel.setTag(profileVerObj);

        // A new listener is attached on each bind and captures this bind's item and panel.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getContext() == null || mHandler == null || btnPanel.getTag() == null) {
                    return;
                }


                // Verification entries expand or collapse the button panel. The new state is
                // written to the item so that the expanded check at the end of getView restores it
                // when the row is bound again.
                if (((ProfileListDataWrapper) btnPanel.getTag()).profileVerificationObj != null) {

                    // Expand when the panel is hidden and collapse when it is shown.
                    boolean expand = btnPanel.getVisibility() == View.GONE;


                    if (expand) {
                        profileVerObj.setExpanded(true);
                        AnimateElementUtils.fadeElementIn(getContext(), mHandler, btnPanel);
                    } else {
                        profileVerObj.setExpanded(false);
                        AnimateElementUtils.fadeElementOut(getContext(), mHandler, btnPanel);

                    }

                    // The row's height has changed, so the listener is told that the list size
                    // changed.
                    callback.onListSizeChanged();
                } else if (((ProfileListDataWrapper) btnPanel.getTag()).profile != null) {
                    // A full profile has no panel, so it is reported as selected at once.
                    callback.onProfileSelected(((ProfileListDataWrapper) btnPanel.getTag()).profile);
                }


            }
        });


        // Initials come from the first character of each trimmed name part. For example "Ann " and
        // "Lee" give "AL". A name made only of spaces counts as empty and gives no initial.
        String profileIconText = (!StringUtils.isNullOrEmpty(firstNameText) ? firstNameText.trim().substring(0, 1) : "") + (!StringUtils.isNullOrEmpty(lastNameText) ? lastNameText.trim().substring(0, 1) : "");


        profileIconTv.setText(profileIconText);
        // For example, position 13 gives 13 % 12 = 1, which selects material_red_300.
        profileIconTvWrapper.setBackgroundColor(ContextCompat.getColor(getContext(), colorsArray[position % colorsArray.length]));

        // Hidden first; the expanded check at the end of this method decides the final state.
        btnPanel.setVisibility(View.GONE);


        // Only verification entries that have a login date show this line; full profiles never do.
        if (profileVerObj.profileVerificationObj != null && profileVerObj.profileVerificationObj.getLastLogin() != null) {
            lastLoginWrapper.setVisibility(View.VISIBLE);
            // The three-letter year pattern still prints the full year.
            lastLogin.setTrText(new SimpleDateFormat("HH:mm dd-MM-yyy").format(profileVerObj.profileVerificationObj.getLastLogin()));
        } else {
            lastLoginWrapper.setVisibility(View.GONE);
        }

        // Choosing email clears the phone number and removes PHONE_NUMBER from the verification
        // types on the stored item itself, so the reported object carries email only and this row
        // hides its phone line on any later bind.
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again at click time from the position captured when the row was
                // bound.
                Ws_ProfileVerificationObj profileVerificationObj = getItem(position).profileVerificationObj;


                if (profileVerificationObj != null) {

                    profileVerificationObj.setPhoneNum(null);

                    if (profileVerificationObj.getVerificationTypes() != null && profileVerificationObj.getVerificationTypes().contains(Ws_ProfileVerificationObj.VerificationType.PHONE_NUMBER)) {
                        profileVerificationObj.getVerificationTypes().remove(Ws_ProfileVerificationObj.VerificationType.PHONE_NUMBER);
                    }

                    getCallback().onProfileSelected(profileVerificationObj);

                }


            }

        });

        // Mirror of the email button: EMAIL is removed and the email cleared on the stored item,
        // so only the phone route is reported.
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Ws_ProfileVerificationObj profileVerificationObj = getItem(position).profileVerificationObj;


                if (profileVerificationObj != null) {


                    if (profileVerificationObj.getVerificationTypes() != null && profileVerificationObj.getVerificationTypes().contains(Ws_ProfileVerificationObj.VerificationType.EMAIL)) {
                        profileVerificationObj.getVerificationTypes().remove(Ws_ProfileVerificationObj.VerificationType.EMAIL);
                    }

                    profileVerificationObj.setEmail(null);
                    getCallback().onProfileSelected(profileVerificationObj);

                }
            }
        });


        // Restores the open or closed state that the row click stored, since a rebound row
        // otherwise starts collapsed.
        if (profileVerObj.isExpanded()) {
            btnPanel.setVisibility(View.VISIBLE);
        } else {
            btnPanel.setVisibility(View.GONE);
        }


        return v;
    }


    /**
     * The two onProfileSelected overloads separate a verification entry from a full profile;
     * onListSizeChanged fires after a panel is toggled.
     */
    public interface ProfileListAdapterCallback {

        void onProfileSelected(Ws_ProfileVerificationObj profileVerificationObj);

        void onProfileSelected(Ws_Profile profile);

        void onListSizeChanged();

    }


    /**
     * No-op callback returned by getCallback while no callback has been set.
     */
    private ProfileListAdapterCallback DEFAULT_CALLBACK = new ProfileListAdapterCallback() {
        @Override
        public void onProfileSelected(Ws_ProfileVerificationObj profileVerificationObj) {

        }

        @Override
        public void onProfileSelected(Ws_Profile profile) {

        }

        @Override
        public void onListSizeChanged() {

        }
    };


}
