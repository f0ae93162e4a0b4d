/*
 * Concrete binding for the profile editor layout: it finds the layout's views once, hands them to
 * the parent constructor, and keeps two unnamed text views that show the place and geocoder order
 * strings. A setter stores its string, sets a bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits under the same lock and
 * writes only the affected strings into the two text views. Bit 0x1 stands for geocoderApiOrder,
 * 0x2 for placeApiOrder and 0x4 for a full invalidation.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.BR;
import com.sellarel.jlimomapprototype.R;

public class FragmentProfileEditorBindingImpl extends FragmentProfileEditorBinding  {

    /**
     * Null because this layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0, 1
        // and 2 are not in this map; the constructor reads them as the root and the two bound text
        // views.
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.scroll_view maps to slot 3, and the private constructor passes bindings[3]
        // as the scrollView argument.
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.fragment_profile_editor_fields_linearlayout, 4);
        sViewsWithIds.put(R.id.profile_editor_activation_code_view, 5);
        sViewsWithIds.put(R.id.profile_editor_info_wrapper, 6);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_layout, 7);
        sViewsWithIds.put(R.id.fragment_profile_editor_firstname_imageview, 8);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_input_layout, 9);
        sViewsWithIds.put(R.id.fragment_profile_editor_first_name_et, 10);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_layout, 11);
        sViewsWithIds.put(R.id.fragment_profile_editor_lastname_imageview, 12);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_input_layout, 13);
        sViewsWithIds.put(R.id.fragment_profile_editor_last_name_et, 14);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_layout, 15);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_imageview, 16);
        sViewsWithIds.put(R.id.fragment_profile_editor_phonenum_pnv, 17);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_layout, 18);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_imageview, 19);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_input_layout, 20);
        sViewsWithIds.put(R.id.fragment_profile_editor_email_et, 21);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_layout, 22);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_imageview, 23);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_input_layout, 24);
        sViewsWithIds.put(R.id.fragment_profile_editor_username_et, 25);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_layout, 26);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_imageview, 27);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_input_layout, 28);
        sViewsWithIds.put(R.id.fragment_profile_editor_password_et, 29);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_password_layout, 30);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_password_imageview, 31);
        sViewsWithIds.put(R.id.fragment_profile_editor_conf_password_input_layout, 32);
        sViewsWithIds.put(R.id.fragment_profile_editor_confirm_passwork_et, 33);
        sViewsWithIds.put(R.id.gratuity_view, 34);
        sViewsWithIds.put(R.id.debug_options_menu, 35);
        sViewsWithIds.put(R.id.debug_cust_id, 36);
        sViewsWithIds.put(R.id.debug_cust_comp_id, 37);
        sViewsWithIds.put(R.id.debug_cust_phone_activation, 38);
        sViewsWithIds.put(R.id.debug_cust_email_active, 39);
        sViewsWithIds.put(R.id.debug_cust_profile_active, 40);
        sViewsWithIds.put(R.id.debug_device_mqtt_id, 41);
        sViewsWithIds.put(R.id.debug_device_id, 42);
        sViewsWithIds.put(R.id.debug_fop, 43);
        sViewsWithIds.put(R.id.debug_new_google_keys_logic_enabled, 44);
        sViewsWithIds.put(R.id.fragment_profile_editor_action_btn_wrap_parent, 45);
        sViewsWithIds.put(R.id.fragment_profile_editor_activate_profile, 46);
        sViewsWithIds.put(R.id.fragment_profile_editor_action_button, 47);
        sViewsWithIds.put(R.id.fragment_profile_editor_cancel_editor_mode_button, 48);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Not exposed as a public field; executeBindings writes the geocoder order string into it,
     * while mboundView1 receives the place order string.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentProfileEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the size of the bindings array: the highest slot in sViewsWithIds is 48, and slots
        // start at 0. mapBindings walks the view tree once and fills the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        // The arguments follow the parent's parameter order, not slot order; the first,
        // debugCustCompId, is bindings[37].
        super(bindingComponent, root, 0
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[37]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[39]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[36]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[38]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[40]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[42]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[41]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[43]
            , (com.sellarel.jlimomapprototype.view.TrTextView) bindings[44]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[45]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[47]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[46]
            , (com.sellarel.jlimomapprototype.view.TrButton) bindings[48]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[33]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[10]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[14]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.sellarel.jlimomapprototype.view.PhoneNumberView) bindings[17]
            , (com.sellarel.jlimomapprototype.view.TrEditText) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (com.sellarel.jlimomapprototype.view.TrTextInputLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.sellarel.jlimomapprototype.view.GratuityView) bindings[34]
            , (com.sellarel.jlimomapprototype.view.ActivationCodeView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            );
        // Clears the tags on the root and on the two bound text views, so nothing left over from
        // the mapping step remains on them.
        this.fragmentProfileEditorWholeScrollView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Forces a first bind, so both text views get their initial values, null included, even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the 0x4 bit alone is enough. Both masks in
                // executeBindings, 0x6 and 0x5, include it, so both text views refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. mDirtyFlags starts as all ones, so this reports true
            // until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A non-String value throws ClassCastException.
        if (BR.geocoderApiOrder == variableId) {
            setGeocoderApiOrder((String) variable);
        }
        else if (BR.placeApiOrder == variableId) {
            setPlaceApiOrder((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeocoderApiOrder(@Nullable String GeocoderApiOrder) {
        this.mGeocoderApiOrder = GeocoderApiOrder;
        synchronized(this) {
            // The OR happens under the same lock that executeBindings uses to read and clear the
            // flags, so a bit set during a rebind is not lost and is picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for the property, then schedules a rebind. The screen
        // updates later, not inside this call.
        notifyPropertyChanged(BR.geocoderApiOrder);
        super.requestRebind();
    }
    @Override
    public void setPlaceApiOrder(@Nullable String PlaceApiOrder) {
        this.mPlaceApiOrder = PlaceApiOrder;
        synchronized(this) {
            // Sets bit 0x2, which only the 0x6 mask in executeBindings tests, so only mboundView1
            // is refreshed for this change.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers registered for the property, then schedules a rebind.
        notifyPropertyChanged(BR.placeApiOrder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with the parent, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags in one locked step. A setter that runs after this
        // point sets fresh bits and schedules another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A value that changes after this read
        // has already set a new bit, so it is applied on the next pass.
        java.lang.String geocoderApiOrder = mGeocoderApiOrder;
        java.lang.String placeApiOrder = mPlaceApiOrder;
        // 0x6 covers the placeApiOrder and invalidateAll bits. Example: after only
        // setPlaceApiOrder, the flags are 0x2; 0x2 & 0x6 is non-zero, so mboundView1 is updated,
        // while 0x2 & 0x5 is zero, so mboundView2 is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, placeApiOrder);
        }
        // 0x5 covers the geocoderApiOrder and invalidateAll bits. With flags 0x4 from
        // invalidateAll, both checks pass and both text views are written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, geocoderApiOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): geocoderApiOrder
        flag 1 (0x2L): placeApiOrder
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
