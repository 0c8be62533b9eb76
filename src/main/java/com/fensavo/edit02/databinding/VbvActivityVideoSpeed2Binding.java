/*
 * Typed view handles for the speed layout, one final field per view the screen uses,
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
 * Abstract because the listener setter lives in VbvActivityVideoSpeed2BindingImpl, which records a
 * dirty bit and schedules a rebind instead of touching tvSubmit at once.
 */
public abstract class VbvActivityVideoSpeed2Binding extends ViewDataBinding {
  /**
   * A child binding of the toolbar layout, not a View; the Impl registers it as a contained
   * binding, so rebinds and the lifecycle owner pass down to it.
   */
  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final com.fensavo.edit02.widget.view.VideoProgress videoProgress;

  @NonNull
  public final android.widget.VideoView videoView;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already cast from the Impl's slot array; _localFieldCount is 1 there, the
   * toolbar include being the one observed field.
   */
  protected VbvActivityVideoSpeed2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , com.warkiz.widget.IndicatorSeekBar seekBar
      , android.widget.TextView tvSubmit
      , com.fensavo.edit02.widget.view.VideoProgress videoProgress
      , android.widget.VideoView videoView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.seekBar = seekBar;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * The listener reaches tvSubmit only on the next executeBindings pass, so a call here is not
   * visible on the view until the rebind runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityVideoSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates vbv_activity_video_speed_2 and returns the binding the library
    // built for it; with attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<VbvActivityVideoSpeed2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_speed_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityVideoSpeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoSpeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated root stays detached and its layout params come from the XML alone.
    return ViewDataBinding.<VbvActivityVideoSpeed2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_speed_2, null, false, component);
  }

  public static VbvActivityVideoSpeed2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoSpeed2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id on the given view; the cast assumes the
    // view was inflated from vbv_activity_video_speed_2.
    return (VbvActivityVideoSpeed2Binding)bind(component, view, R.layout.vbv_activity_video_speed_2);
  }
}
