/*
 * Defines the view holder for the activity_video_detail layout. Each public field points at one
 * view in that layout and is set once by the constructor. Callers get an instance in one of two
 * ways: inflate the layout with an inflate overload, or wrap an already inflated view with bind.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.torvirel.bigboss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvirel.bigboss.R;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its name, this is a FrameLayout inside the layout, not the layout's top-level view;
   * that top-level view reaches the base class as _root.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Subclasses pass in the views they have already located. The fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar detailToolbar, PlayerView playerView, ProgressBar progressBar,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.detailToolbar = detailToolbar;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.root = root;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_video_detail. When attachToRoot is false, the parent only
    // supplies layout parameters and the returned view is not added to it.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached. The caller must place
    // getRoot() in a hierarchy itself.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class builds the binding for this view and layout id. The cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
