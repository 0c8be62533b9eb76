/*
 * Typed view handles for the remove-watermark layout, one final field per view the screen uses,
 * filled by the Impl subclass through the protected constructor (fields in name order).
 * The static inflate and bind overloads all end in ViewDataBinding with this layout id.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.R;

/**
 * Callers hold the binding by this abstract type. The protected constructor leaves creation to the
 * static inflate and bind methods, which return the concrete Impl through the data binding
 * library.
 */
public abstract class VbvActivityRemoveWatermark2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView duration;

  /**
   * This field holds the toolbar layout's child binding, not a View, and it keeps its own
   * bindings.
   */
  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  /**
   * Typed as the app's own view class, so the inflated layout must declare that class for the cast
   * in the Impl to succeed.
   */
  @NonNull
  public final com.fensavo.edit02.widget.view.CropVideoView mCropVideoView;

  @NonNull
  public final android.widget.ImageView mIvPlay;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView spend;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount sizes the library's table of observed fields. The seven views are taken as
   * given and stored without checks.
   */
  protected VbvActivityRemoveWatermark2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView duration
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , com.fensavo.edit02.widget.view.CropVideoView mCropVideoView
      , android.widget.ImageView mIvPlay
      , android.widget.SeekBar seekBar
      , android.widget.TextView spend
      , android.widget.TextView tvSubmit
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.include2 = include2;
    this.mCropVideoView = mCropVideoView;
    this.mIvPlay = mIvPlay;
    this.seekBar = seekBar;
    this.spend = spend;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass defines how and when a new listener, including null, reaches the views.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns the last listener stored by the subclass setter, or null before one is set.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the library's default component. With attachToRoot false, the parent only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static VbvActivityRemoveWatermark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityRemoveWatermark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through the data binding library and returns its
    // binding, cast to this type.
    return ViewDataBinding.<VbvActivityRemoveWatermark2Binding>inflateInternal(inflater, R.layout.vbv_activity_remove_watermark_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityRemoveWatermark2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityRemoveWatermark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityRemoveWatermark2Binding>inflateInternal(inflater, R.layout.vbv_activity_remove_watermark_2, null, false, component);
  }

  /**
   * The view must be the already inflated root of this layout. The library builds the binding over
   * the existing views.
   */
  public static VbvActivityRemoveWatermark2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityRemoveWatermark2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityRemoveWatermark2Binding)bind(component, view, R.layout.vbv_activity_remove_watermark_2);
  }
}
