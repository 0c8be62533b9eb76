/*
 * Typed view handles for the merge layout, one final field per view the screen uses,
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
 * Callers hold the binding by this abstract type. Instances come from the static methods below,
 * which return the concrete Impl through the data binding library.
 */
public abstract class VbvActivityMergeBinding extends ViewDataBinding {
  /**
   * This field holds the toolbar layout's child binding rather than a View. Its bindings run
   * inside the Impl's executeBindings.
   */
  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  /**
   * The Impl's executeBindings hands this view the shared click listener, together with tvSubmit.
   */
  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.FrameLayout layout_2;

  @NonNull
  public final android.widget.RadioGroup rg;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Set this only through setOnClickListener, which marks it dirty and schedules a rebind. A
   * direct write would not reach ivPlay or tvSubmit.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The Impl passes 1 as _localFieldCount, for the toolbar include. The views come from the slot
   * array already cast to these types.
   */
  protected VbvActivityMergeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , android.widget.ImageView ivPlay
      , android.widget.FrameLayout layout_2
      , android.widget.RadioGroup rg
      , android.widget.TextView tvSubmit
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.ivPlay = ivPlay;
    this.layout_2 = layout_2;
    this.rg = rg;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns the stored value, which may not yet be applied to the views if a rebind is still
   * pending.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the library's default component. With attachToRoot false, the parent only supplies layout
   * params.
   */
  @NonNull
  public static VbvActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through the data binding library and returns its
    // binding, cast to this type.
    return ViewDataBinding.<VbvActivityMergeBinding>inflateInternal(inflater, R.layout.vbv_activity_merge, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityMergeBinding>inflateInternal(inflater, R.layout.vbv_activity_merge, null, false, component);
  }

  /**
   * The view must be the inflated root of this layout. The binding is built over the existing
   * views without inflating.
   */
  public static VbvActivityMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityMergeBinding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityMergeBinding)bind(component, view, R.layout.vbv_activity_merge);
  }
}
