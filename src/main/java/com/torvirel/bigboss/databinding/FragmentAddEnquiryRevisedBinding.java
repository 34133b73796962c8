/*
 * Defines the view holder for the fragment_add_enquiry_revised form. Its public fields reference
 * each input view: mostly TextInputEditText boxes with TextInputLayout fields of matching suffix,
 * plus three radio buttons, a radio group, a label and a submit button. Two layout variables, an
 * enquiry-view flag and an event handler object, live in protected fields. A subclass supplies
 * their setters, while the getters here only read them. Every inflate and bind overload ends in a
 * library call that uses this form's layout id, and the overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.torvirel.bigboss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.bigboss.R;
import com.torvirel.bigboss.views.fragments.AddEnquiryFragmentRevised;

public abstract class FragmentAddEnquiryRevisedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitEnquiry;

  /**
   * Each edt* field below is an editable box. The til* field with the same suffix, for example
   * tilDistrict for edtDistrict, is its TextInputLayout counterpart.
   */
  @NonNull
  public final TextInputEditText edtDistrict;

  @NonNull
  public final TextInputEditText edtExpectedDelDate;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtInquiryDate;

  @NonNull
  public final TextInputEditText edtInquiryType;

  @NonNull
  public final TextInputEditText edtInterestedModel;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtMiddleName;

  @NonNull
  public final TextInputEditText edtMobileNo;

  @NonNull
  public final TextInputEditText edtState;

  @NonNull
  public final TextInputEditText edtTehsil;

  @NonNull
  public final TextInputEditText edtVillage;

  @NonNull
  public final RadioButton rbAdditionalNew;

  @NonNull
  public final RadioButton rbExchange;

  @NonNull
  public final RadioButton rbFirstTime;

  @NonNull
  public final RadioGroup rgCustomerType;

  @NonNull
  public final TextInputLayout tilDistrict;

  @NonNull
  public final TextInputLayout tilExpectedDelDate;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilInquiryDate;

  @NonNull
  public final TextInputLayout tilInquiryType;

  @NonNull
  public final TextInputLayout tilInterestedModel;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMiddleName;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilTehsil;

  @NonNull
  public final TextInputLayout tilVillage;

  @NonNull
  public final TextView tvLabelCustomerType;

  /**
   * A boxed Boolean has three states, and it stays null until setIsEnquiryView runs. Callers of
   * getIsEnquiryView must therefore handle null rather than unbox it directly.
   */
  @Bindable
  protected Boolean mIsEnquiryView;

  /**
   * Stays null until setEventHandler runs, so anything that reads it before then gets no handler.
   */
  @Bindable
  protected AddEnquiryFragmentRevised.EventHandlers mEventHandler;

  /**
   * Every view arrives positionally, in a fixed order. Swapping two arguments of the same type,
   * such as edtFirstName and edtLastName, would still compile but would wire each field to the
   * wrong box.
   */
  protected FragmentAddEnquiryRevisedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmitEnquiry, TextInputEditText edtDistrict,
      TextInputEditText edtExpectedDelDate, TextInputEditText edtFirstName,
      TextInputEditText edtInquiryDate, TextInputEditText edtInquiryType,
      TextInputEditText edtInterestedModel, TextInputEditText edtLastName,
      TextInputEditText edtMiddleName, TextInputEditText edtMobileNo, TextInputEditText edtState,
      TextInputEditText edtTehsil, TextInputEditText edtVillage, RadioButton rbAdditionalNew,
      RadioButton rbExchange, RadioButton rbFirstTime, RadioGroup rgCustomerType,
      TextInputLayout tilDistrict, TextInputLayout tilExpectedDelDate,
      TextInputLayout tilFirstName, TextInputLayout tilInquiryDate,
      TextInputLayout tilInquiryType, TextInputLayout tilInterestedModel,
      TextInputLayout tilLastName, TextInputLayout tilMiddleName, TextInputLayout tilMobileNo,
      TextInputLayout tilState, TextInputLayout tilTehsil, TextInputLayout tilVillage,
      TextView tvLabelCustomerType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitEnquiry = btnSubmitEnquiry;
    this.edtDistrict = edtDistrict;
    this.edtExpectedDelDate = edtExpectedDelDate;
    this.edtFirstName = edtFirstName;
    this.edtInquiryDate = edtInquiryDate;
    this.edtInquiryType = edtInquiryType;
    this.edtInterestedModel = edtInterestedModel;
    this.edtLastName = edtLastName;
    this.edtMiddleName = edtMiddleName;
    this.edtMobileNo = edtMobileNo;
    this.edtState = edtState;
    this.edtTehsil = edtTehsil;
    this.edtVillage = edtVillage;
    this.rbAdditionalNew = rbAdditionalNew;
    this.rbExchange = rbExchange;
    this.rbFirstTime = rbFirstTime;
    this.rgCustomerType = rgCustomerType;
    this.tilDistrict = tilDistrict;
    this.tilExpectedDelDate = tilExpectedDelDate;
    this.tilFirstName = tilFirstName;
    this.tilInquiryDate = tilInquiryDate;
    this.tilInquiryType = tilInquiryType;
    this.tilInterestedModel = tilInterestedModel;
    this.tilLastName = tilLastName;
    this.tilMiddleName = tilMiddleName;
    this.tilMobileNo = tilMobileNo;
    this.tilState = tilState;
    this.tilTehsil = tilTehsil;
    this.tilVillage = tilVillage;
    this.tvLabelCustomerType = tvLabelCustomerType;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and applied. It may be null.
   */
  public abstract void setIsEnquiryView(@Nullable Boolean isEnquiryView);

  @Nullable
  public Boolean getIsEnquiryView() {
    // Returns whatever the subclass setter stored, or null before the first set.
    return mIsEnquiryView;
  }

  /**
   * Like the flag's setter, this is left to the subclass; null is accepted.
   */
  public abstract void setEventHandler(@Nullable AddEnquiryFragmentRevised.EventHandlers eventHandler);

  @Nullable
  public AddEnquiryFragmentRevised.EventHandlers getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static FragmentAddEnquiryRevisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddEnquiryRevisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // In a fragment's onCreateView, pass attachToRoot as false, because the fragment manager adds
    // the returned view to its container itself.
    return ViewDataBinding.<FragmentAddEnquiryRevisedBinding>inflateInternal(inflater, R.layout.fragment_add_enquiry_revised, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddEnquiryRevisedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddEnquiryRevisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the form's root layout parameters are not resolved against any
    // container until a caller attaches the view.
    return ViewDataBinding.<FragmentAddEnquiryRevisedBinding>inflateInternal(inflater, R.layout.fragment_add_enquiry_revised, null, false, component);
  }

  @NonNull
  public static FragmentAddEnquiryRevisedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddEnquiryRevisedBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this form's layout. The cast narrows the base class's
    // ViewDataBinding result to this type.
    return (FragmentAddEnquiryRevisedBinding)bind(component, view, R.layout.fragment_add_enquiry_revised);
  }
}
