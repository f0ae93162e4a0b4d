/*
 * Holds typed references to the identified views of the profile editor layout, plus two bindable
 * string properties, and offers static factories that inflate or bind that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_profile_editor, and
 * every bind overload ends in ViewDataBinding.bind with the same layout id. The data binding
 * library then builds the concrete subclass registered for that layout, which finds the views and
 * passes them to the protected constructor. The two String properties can be read here but are
 * written only through abstract setters, so the subclass decides how a new value reaches the
 * screen. Callers get instances through the factories, since the constructor is protected.
 */
package com.sellarel.jlimomapprototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellarel.jlimomapprototype.R;
import com.sellarel.jlimomapprototype.view.ActivationCodeView;
import com.sellarel.jlimomapprototype.view.GratuityView;
import com.sellarel.jlimomapprototype.view.PhoneNumberView;
import com.sellarel.jlimomapprototype.view.TrButton;
import com.sellarel.jlimomapprototype.view.TrEditText;
import com.sellarel.jlimomapprototype.view.TrTextInputLayout;
import com.sellarel.jlimomapprototype.view.TrTextView;

public abstract class FragmentProfileEditorBinding extends ViewDataBinding {
  /**
   * Each public view field is final and assigned once in the constructor, so it refers to the same
   * view object for the life of the binding. Code that holds a binding can reach these views
   * directly instead of calling findViewById.
   */
  @NonNull
  public final TrTextView debugCustCompId;

  @NonNull
  public final TrTextView debugCustEmailActive;

  @NonNull
  public final TrTextView debugCustId;

  @NonNull
  public final TrTextView debugCustPhoneActivation;

  @NonNull
  public final TrTextView debugCustProfileActive;

  @NonNull
  public final TrTextView debugDeviceId;

  @NonNull
  public final TrTextView debugDeviceMqttId;

  @NonNull
  public final TrTextView debugFop;

  @NonNull
  public final TrTextView debugNewGoogleKeysLogicEnabled;

  /**
   * This LinearLayout and the TrTextView fields above it are separate views in the layout; this
   * class gives them no behaviour beyond holding the references.
   */
  @NonNull
  public final LinearLayout debugOptionsMenu;

  @NonNull
  public final LinearLayout fragmentProfileEditorActionBtnWrapParent;

  @NonNull
  public final TrButton fragmentProfileEditorActionButton;

  @NonNull
  public final TrButton fragmentProfileEditorActivateProfile;

  @NonNull
  public final TrButton fragmentProfileEditorCancelEditorModeButton;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorConfPasswordInputLayout;

  @NonNull
  public final ImageView fragmentProfileEditorConfirmPasswordImageview;

  @NonNull
  public final LinearLayout fragmentProfileEditorConfirmPasswordLayout;

  @NonNull
  public final TrEditText fragmentProfileEditorConfirmPassworkEt;

  @NonNull
  public final TrEditText fragmentProfileEditorEmailEt;

  @NonNull
  public final ImageView fragmentProfileEditorEmailImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorEmailInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorEmailLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorFieldsLinearlayout;

  @NonNull
  public final TrEditText fragmentProfileEditorFirstNameEt;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorFirstNameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorFirstNameLayout;

  @NonNull
  public final ImageView fragmentProfileEditorFirstnameImageview;

  @NonNull
  public final TrEditText fragmentProfileEditorLastNameEt;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorLastNameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorLastNameLayout;

  @NonNull
  public final ImageView fragmentProfileEditorLastnameImageview;

  @NonNull
  public final TrEditText fragmentProfileEditorPasswordEt;

  @NonNull
  public final ImageView fragmentProfileEditorPasswordImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorPasswordInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorPasswordLayout;

  @NonNull
  public final ImageView fragmentProfileEditorPhonenumImageview;

  @NonNull
  public final LinearLayout fragmentProfileEditorPhonenumLayout;

  @NonNull
  public final PhoneNumberView fragmentProfileEditorPhonenumPnv;

  @NonNull
  public final TrEditText fragmentProfileEditorUsernameEt;

  @NonNull
  public final ImageView fragmentProfileEditorUsernameImageview;

  @NonNull
  public final TrTextInputLayout fragmentProfileEditorUsernameInputLayout;

  @NonNull
  public final LinearLayout fragmentProfileEditorUsernameLayout;

  /**
   * Despite its name this field is a RelativeLayout, not a ScrollView; the ScrollView is the
   * separate scrollView field.
   */
  @NonNull
  public final RelativeLayout fragmentProfileEditorWholeScrollView;

  @NonNull
  public final GratuityView gratuityView;

  @NonNull
  public final ActivationCodeView profileEditorActivationCodeView;

  @NonNull
  public final LinearLayout profileEditorInfoWrapper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Protected so the subclass can write it in its setter and read it when rebinding; it stays null
   * until a setter or setVariable stores a value.
   */
  @Bindable
  protected String mGeocoderApiOrder;

  /**
   * Same contract as mGeocoderApiOrder: written by the subclass setter and returned unchanged by
   * getPlaceApiOrder.
   */
  @Bindable
  protected String mPlaceApiOrder;

  /**
   * The view parameters must come in exactly this order from the subclass. Many share a type, such
   * as the several TrEditText and LinearLayout arguments, so a swapped pair would still compile
   * but would leave fields pointing at the wrong views.
   */
  protected FragmentProfileEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrTextView debugCustCompId, TrTextView debugCustEmailActive, TrTextView debugCustId,
      TrTextView debugCustPhoneActivation, TrTextView debugCustProfileActive,
      TrTextView debugDeviceId, TrTextView debugDeviceMqttId, TrTextView debugFop,
      TrTextView debugNewGoogleKeysLogicEnabled, LinearLayout debugOptionsMenu,
      LinearLayout fragmentProfileEditorActionBtnWrapParent,
      TrButton fragmentProfileEditorActionButton, TrButton fragmentProfileEditorActivateProfile,
      TrButton fragmentProfileEditorCancelEditorModeButton,
      TrTextInputLayout fragmentProfileEditorConfPasswordInputLayout,
      ImageView fragmentProfileEditorConfirmPasswordImageview,
      LinearLayout fragmentProfileEditorConfirmPasswordLayout,
      TrEditText fragmentProfileEditorConfirmPassworkEt, TrEditText fragmentProfileEditorEmailEt,
      ImageView fragmentProfileEditorEmailImageview,
      TrTextInputLayout fragmentProfileEditorEmailInputLayout,
      LinearLayout fragmentProfileEditorEmailLayout,
      LinearLayout fragmentProfileEditorFieldsLinearlayout,
      TrEditText fragmentProfileEditorFirstNameEt,
      TrTextInputLayout fragmentProfileEditorFirstNameInputLayout,
      LinearLayout fragmentProfileEditorFirstNameLayout,
      ImageView fragmentProfileEditorFirstnameImageview,
      TrEditText fragmentProfileEditorLastNameEt,
      TrTextInputLayout fragmentProfileEditorLastNameInputLayout,
      LinearLayout fragmentProfileEditorLastNameLayout,
      ImageView fragmentProfileEditorLastnameImageview,
      TrEditText fragmentProfileEditorPasswordEt, ImageView fragmentProfileEditorPasswordImageview,
      TrTextInputLayout fragmentProfileEditorPasswordInputLayout,
      LinearLayout fragmentProfileEditorPasswordLayout,
      ImageView fragmentProfileEditorPhonenumImageview,
      LinearLayout fragmentProfileEditorPhonenumLayout,
      PhoneNumberView fragmentProfileEditorPhonenumPnv, TrEditText fragmentProfileEditorUsernameEt,
      ImageView fragmentProfileEditorUsernameImageview,
      TrTextInputLayout fragmentProfileEditorUsernameInputLayout,
      LinearLayout fragmentProfileEditorUsernameLayout,
      RelativeLayout fragmentProfileEditorWholeScrollView, GratuityView gratuityView,
      ActivationCodeView profileEditorActivationCodeView, LinearLayout profileEditorInfoWrapper,
      ScrollView scrollView) {
    // Java requires the super call first. ViewDataBinding receives the binding component, the root
    // view and the count of observable local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.debugCustCompId = debugCustCompId;
    this.debugCustEmailActive = debugCustEmailActive;
    this.debugCustId = debugCustId;
    this.debugCustPhoneActivation = debugCustPhoneActivation;
    this.debugCustProfileActive = debugCustProfileActive;
    this.debugDeviceId = debugDeviceId;
    this.debugDeviceMqttId = debugDeviceMqttId;
    this.debugFop = debugFop;
    this.debugNewGoogleKeysLogicEnabled = debugNewGoogleKeysLogicEnabled;
    this.debugOptionsMenu = debugOptionsMenu;
    this.fragmentProfileEditorActionBtnWrapParent = fragmentProfileEditorActionBtnWrapParent;
    this.fragmentProfileEditorActionButton = fragmentProfileEditorActionButton;
    this.fragmentProfileEditorActivateProfile = fragmentProfileEditorActivateProfile;
    this.fragmentProfileEditorCancelEditorModeButton = fragmentProfileEditorCancelEditorModeButton;
    this.fragmentProfileEditorConfPasswordInputLayout = fragmentProfileEditorConfPasswordInputLayout;
    this.fragmentProfileEditorConfirmPasswordImageview = fragmentProfileEditorConfirmPasswordImageview;
    this.fragmentProfileEditorConfirmPasswordLayout = fragmentProfileEditorConfirmPasswordLayout;
    this.fragmentProfileEditorConfirmPassworkEt = fragmentProfileEditorConfirmPassworkEt;
    this.fragmentProfileEditorEmailEt = fragmentProfileEditorEmailEt;
    this.fragmentProfileEditorEmailImageview = fragmentProfileEditorEmailImageview;
    this.fragmentProfileEditorEmailInputLayout = fragmentProfileEditorEmailInputLayout;
    this.fragmentProfileEditorEmailLayout = fragmentProfileEditorEmailLayout;
    this.fragmentProfileEditorFieldsLinearlayout = fragmentProfileEditorFieldsLinearlayout;
    this.fragmentProfileEditorFirstNameEt = fragmentProfileEditorFirstNameEt;
    this.fragmentProfileEditorFirstNameInputLayout = fragmentProfileEditorFirstNameInputLayout;
    this.fragmentProfileEditorFirstNameLayout = fragmentProfileEditorFirstNameLayout;
    this.fragmentProfileEditorFirstnameImageview = fragmentProfileEditorFirstnameImageview;
    this.fragmentProfileEditorLastNameEt = fragmentProfileEditorLastNameEt;
    this.fragmentProfileEditorLastNameInputLayout = fragmentProfileEditorLastNameInputLayout;
    this.fragmentProfileEditorLastNameLayout = fragmentProfileEditorLastNameLayout;
    this.fragmentProfileEditorLastnameImageview = fragmentProfileEditorLastnameImageview;
    this.fragmentProfileEditorPasswordEt = fragmentProfileEditorPasswordEt;
    this.fragmentProfileEditorPasswordImageview = fragmentProfileEditorPasswordImageview;
    this.fragmentProfileEditorPasswordInputLayout = fragmentProfileEditorPasswordInputLayout;
    this.fragmentProfileEditorPasswordLayout = fragmentProfileEditorPasswordLayout;
    this.fragmentProfileEditorPhonenumImageview = fragmentProfileEditorPhonenumImageview;
    this.fragmentProfileEditorPhonenumLayout = fragmentProfileEditorPhonenumLayout;
    this.fragmentProfileEditorPhonenumPnv = fragmentProfileEditorPhonenumPnv;
    this.fragmentProfileEditorUsernameEt = fragmentProfileEditorUsernameEt;
    this.fragmentProfileEditorUsernameImageview = fragmentProfileEditorUsernameImageview;
    this.fragmentProfileEditorUsernameInputLayout = fragmentProfileEditorUsernameInputLayout;
    this.fragmentProfileEditorUsernameLayout = fragmentProfileEditorUsernameLayout;
    this.fragmentProfileEditorWholeScrollView = fragmentProfileEditorWholeScrollView;
    this.gratuityView = gratuityView;
    this.profileEditorActivationCodeView = profileEditorActivationCodeView;
    this.profileEditorInfoWrapper = profileEditorInfoWrapper;
    this.scrollView = scrollView;
  }

  /**
   * Abstract so the subclass can store the value and schedule the view update; callers use this
   * setter rather than writing mGeocoderApiOrder.
   */
  public abstract void setGeocoderApiOrder(@Nullable String geocoderApiOrder);

  /**
   * Returns the stored value only. It neither reads the displayed text nor triggers a rebind.
   */
  @Nullable
  public String getGeocoderApiOrder() {
    return mGeocoderApiOrder;
  }

  public abstract void setPlaceApiOrder(@Nullable String placeApiOrder);

  @Nullable
  public String getPlaceApiOrder() {
    return mPlaceApiOrder;
  }

  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the process-wide default binding component,
    // which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the layout is inflated without parent layout
    // params and is left detached; the caller must add getRoot() to a container itself.
    return (FragmentProfileEditorBinding)ViewDataBinding.<FragmentProfileEditorBinding>inflateInternal(inflater, R.layout.fragment_profile_editor, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies the layout params. When attachToRoot is also true, the
    // inflated view is added to root as part of this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same path as the detached overload; only the parent and attach flag differ.
    return (FragmentProfileEditorBinding)ViewDataBinding.<FragmentProfileEditorBinding>inflateInternal(inflater, R.layout.fragment_profile_editor, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view must be the
   * root of the fragment_profile_editor layout, because the lookup is keyed on that layout id.
   */
  public static FragmentProfileEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileEditorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the binding returned for this layout id is a
    // FragmentProfileEditorBinding subclass.
    return (FragmentProfileEditorBinding)bind(bindingComponent, view, R.layout.fragment_profile_editor);
  }
}
