/*
 * Typed views of the video progress bar (layout vbv_video_progress): play/pause button, elapsed
 * time, seek bar and total time. It has no bindable variables; VideoProgress wires the views.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.R;

/**
 * The four fields are set once in the constructor and never change; the Impl supplies them from
 * its slot array.
 */
public abstract class VbvVideoProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProgressPlay;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvProgressCurrent;

  @NonNull
  public final TextView tvProgressDuration;

  /**
   * The Impl passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected VbvVideoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProgressPlay, SeekBar sbProgress, TextView tvProgressCurrent,
      TextView tvProgressDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgressPlay = ivProgressPlay;
    this.sbProgress = sbProgress;
    this.tvProgressCurrent = tvProgressCurrent;
    this.tvProgressDuration = tvProgressDuration;
  }

  @NonNull
  public static VbvVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only two entry points here, both using the default component, so there is no overload that
    // takes a component.
    return ViewDataBinding.<VbvVideoProgressBinding>inflateInternal(inflater, R.layout.vbv_video_progress, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VbvVideoProgressBinding bind(@NonNull View view) {
    // Expects a view already inflated from vbv_video_progress; the result is cast to this type.
    return (VbvVideoProgressBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vbv_video_progress);
  }
}
