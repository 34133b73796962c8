/*
 * Holds typed references to every view in the fragment_video layout, so callers reach them without
 * looking views up by id. The views are a search box, a filter area with four text inputs and
 * reset and apply buttons, a label for when there are no videos, and the video list. Instances
 * come only from the static inflate and bind factories. Each factory hands R.layout.fragment_video
 * to ViewDataBinding, which builds the binding for that layout.
 */
package com.torvirel.bigboss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvirel.bigboss.R;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextInputEditText edtApplication;

  @NonNull
  public final TextInputEditText edtLanguage;

  @NonNull
  public final TextInputEditText edtModule;

  @NonNull
  public final TextInputEditText edtSubModule;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SearchView svVideo;

  @NonNull
  public final TextInputLayout tilApplication;

  @NonNull
  public final TextInputLayout tilLanguage;

  @NonNull
  public final TextInputLayout tilModule;

  @NonNull
  public final TextInputLayout tilSubModule;

  @NonNull
  public final TextView tvLabelFilter;

  @NonNull
  public final TextView tvNoVideo;

  @NonNull
  public final View viewFilterDivider;

  /**
   * Takes view references the subclass has already resolved and stores them in the final fields;
   * _localFieldCount goes to ViewDataBinding, and FragmentVideoBindingImpl passes 0 because it
   * watches no observable fields.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, Button btnReset, TextInputEditText edtApplication,
      TextInputEditText edtLanguage, TextInputEditText edtModule, TextInputEditText edtSubModule,
      ImageView ivFilter, ConstraintLayout layoutFilter, RecyclerView rvVideoList, SearchView svVideo,
      TextInputLayout tilApplication, TextInputLayout tilLanguage, TextInputLayout tilModule,
      TextInputLayout tilSubModule, TextView tvLabelFilter, TextView tvNoVideo,
      View viewFilterDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.edtApplication = edtApplication;
    this.edtLanguage = edtLanguage;
    this.edtModule = edtModule;
    this.edtSubModule = edtSubModule;
    this.ivFilter = ivFilter;
    this.layoutFilter = layoutFilter;
    this.rvVideoList = rvVideoList;
    this.svVideo = svVideo;
    this.tilApplication = tilApplication;
    this.tilLanguage = tilLanguage;
    this.tilModule = tilModule;
    this.tilSubModule = tilSubModule;
    this.tvLabelFilter = tvLabelFilter;
    this.tvNoVideo = tvNoVideo;
    this.viewFilterDivider = viewFilterDivider;
  }

  /**
   * Uses the default binding component so callers need not supply one; when attachToRoot is false,
   * root only supplies layout parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed here, unlike in the
    // component bind overload.
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component overload below, which
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as a fragment's root; the view must come from
    // fragment_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_video, because
    // ViewDataBinding's bind resolves the binding by that layout id.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
