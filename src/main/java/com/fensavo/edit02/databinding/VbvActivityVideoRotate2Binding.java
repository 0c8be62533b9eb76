/*
 * Typed view handles for the rotate layout, one final field per view the screen uses,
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
 * Abstract: the Impl supplies setOnClickListener and the binding passes, and it passes the views
 * into the constructor. Every view field is final and assigned once.
 */
public abstract class VbvActivityVideoRotate2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final android.widget.ImageView icPause;

  @NonNull
  public final android.widget.ImageView icPlay;

  /**
   * This is the binding of the included toolbar, not a view; the toolbar's views are reached
   * through its own fields.
   */
  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  @NonNull
  public final android.widget.ImageView ivRotate;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView spend;

  @NonNull
  public final android.view.TextureView textureView;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters come in field-name order, and the Impl casts its slot entries to match them.
   */
  protected VbvActivityVideoRotate2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView duration
      , android.widget.ImageView icPause
      , android.widget.ImageView icPlay
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , android.widget.ImageView ivRotate
      , android.widget.SeekBar seekBar
      , android.widget.TextView spend
      , android.view.TextureView textureView
      , android.widget.TextView tvSubmit
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.include2 = include2;
    this.ivRotate = ivRotate;
    this.seekBar = seekBar;
    this.spend = spend;
    this.textureView = textureView;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implemented to store the listener and request a rebind; the views change on the next binding
   * pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityVideoRotate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the root is added to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoRotate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vbv_activity_video_rotate_2 through ViewDataBinding and returns the
    // binding built for it.
    return ViewDataBinding.<VbvActivityVideoRotate2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_rotate_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityVideoRotate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root comes back unattached, and its XML layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoRotate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoRotate2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_rotate_2, null, false, component);
  }

  public static VbvActivityVideoRotate2Binding bind(@NonNull View view) {
    // Binds an already inflated root of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoRotate2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to this type.
    return (VbvActivityVideoRotate2Binding)bind(component, view, R.layout.vbv_activity_video_rotate_2);
  }
}
