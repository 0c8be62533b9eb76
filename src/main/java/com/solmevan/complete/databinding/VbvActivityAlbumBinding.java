/*
 * Declares typed handles for the vbv_activity_album layout: a constraint layout, a nested binding
 * for an included toolbar layout and a recycler view. It also declares a bindable click-listener
 * slot whose setter a subclass supplies. Callers get an instance through the inflate overloads,
 * which all end in ViewDataBinding.inflateInternal with the album layout id, or through bind on an
 * existing view. Overloads without a component use DataBindingUtil's default component.
 */
package com.solmevan.complete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevan.complete.R;
import com.brarefen.common.databinding.ViewToolbarBinding;

public abstract class VbvActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  /**
   * The included toolbar is exposed as its own binding object rather than a plain view, so the
   * toolbar's views are reached through include's fields.
   */
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * Holds the listener that the subclass setter stores; it is null until one is set.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * The views arrive already resolved from the layout; the base class keeps the root and tracks
   * _localFieldCount observable fields.
   */
  protected VbvActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ViewToolbarBinding include, RecyclerView recycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.include = include;
    this.recycleview = recycleview;
  }

  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityAlbumBinding>inflateInternal(inflater, R.layout.vbv_activity_album, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload without a parent, so the result is never attached to a
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<VbvActivityAlbumBinding>inflateInternal(inflater, R.layout.vbv_activity_album, null, false, component);
  }

  public static VbvActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for vbv_activity_album, and the cast assumes the view was
    // inflated from that layout.
    return (VbvActivityAlbumBinding)bind(component, view, R.layout.vbv_activity_album);
  }
}
