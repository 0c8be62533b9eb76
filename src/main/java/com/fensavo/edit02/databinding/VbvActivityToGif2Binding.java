/*
 * Holds typed references to the to-GIF screen's toolbar include, range seek bar, submit button,
 * video progress widget and video view, plus one bindable click listener. Every inflate and bind
 * factory ends in a ViewDataBinding call with the layout vbv_activity_to_gif_2 and returns a
 * subclass that fills these final fields through the constructor. Which views receive the
 * listener, and when, is decided by the subclass setter and its binding pass.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.brarefen.common.databinding.ViewToolbarBinding;
import com.fensavo.edit02.R;
import com.fensavo.edit02.widget.view.VideoProgress;

public abstract class VbvActivityToGif2Binding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding include2;

  /**
   * No range or values are set here, so callers configure the bar after inflating.
   */
  @NonNull
  public final RangeSeekBar sbRange3;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final VideoProgress videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Written by the subclass setter and read by getOnClickListener; it is null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass must pass the views in this parameter order; each is stored once and never
   * reassigned.
   */
  protected VbvActivityToGif2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewToolbarBinding include2, RangeSeekBar sbRange3, TextView tvSubmit,
      VideoProgress videoProgress, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.sbRange3 = sbRange3;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * Implementations decide which views get the listener, and it takes effect on the next binding
   * pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityToGif2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToGif2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller adds the returned root to its window or
    // container.
    return ViewDataBinding.<VbvActivityToGif2Binding>inflateInternal(inflater, R.layout.vbv_activity_to_gif_2, null, false, component);
  }

  @NonNull
  public static VbvActivityToGif2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToGif2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityToGif2Binding>inflateInternal(inflater, R.layout.vbv_activity_to_gif_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityToGif2Binding bind(@NonNull View view) {
    // Expects the root of a tree inflated from vbv_activity_to_gif_2 and uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToGif2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityToGif2Binding)bind(component, view, R.layout.vbv_activity_to_gif_2);
  }
}
