package com.torvirel.bigboss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.bigboss.R;

/**
 * Holds typed references to the views of R.layout.fragment_info_bottom_sheet.
 */
public abstract class FragmentInfoBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDateOfPurchase;

  @NonNull
  public final TextView tvMake;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTitle;

  protected FragmentInfoBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvDateOfPurchase, TextView tvMake,
      TextView tvModel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDateOfPurchase = tvDateOfPurchase;
    this.tvMake = tvMake;
    this.tvModel = tvModel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_info_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfoBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_info_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentInfoBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInfoBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfoBottomSheetBinding)bind(component, view, R.layout.fragment_info_bottom_sheet);
  }
}
