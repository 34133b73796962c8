/*
 * Declares the five bottom-sheet views as final non-null fields that a generated subclass supplies
 * through the constructor; it holds no binding logic itself.
 */
package com.torvirel.bigboss.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
    // The local field count goes to ViewDataBinding unchanged; the implementation passes 0, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDateOfPurchase = tvDateOfPurchase;
    this.tvMake = tvMake;
    this.tvModel = tvModel;
    this.tvTitle = tvTitle;
  }
}
