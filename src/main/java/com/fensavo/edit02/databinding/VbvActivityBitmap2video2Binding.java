/*
 * Declares the typed view references for the vbv_activity_bitmap_2video_2 layout and the factory
 * methods that inflate or bind it through the data-binding library. A generated subclass receives
 * every resolved view in the constructor and must implement setOnClickListener, which stores into
 * mOnClickListener; the getter here only reads that field back. Every inflate and bind path ends
 * at the same layout resource, so the field names follow that layout's view ids.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.databinding.ViewToolbarBinding;
import com.fensavo.edit02.R;
import com.fensavo.edit02.widget.view.VideoProgress;
import com.fensavo.edit02.widget.view.wave.MarkerCropView;
import com.fensavo.edit02.widget.view.wave.WaveformCropView;

public abstract class VbvActivityBitmap2video2Binding extends ViewDataBinding {
  /**
   * The only bindable variable in this layout. The implementation applies it to ivAdd and
   * tvSubmit, and it stays null until setOnClickListener is called.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  public final MarkerCropView endmarker;

  /**
   * Binding of the included toolbar layout rather than a plain view, so the toolbar's own views
   * are reached through it.
   */
  public final ViewToolbarBinding include2;

  public final ImageView ivAdd;

  public final RelativeLayout relativeLayout;

  public final ConstraintLayout rulerView;

  /**
   * startmarker and endmarker share one type; which is which is fixed only by the layout ids they
   * were resolved from.
   */
  public final MarkerCropView startmarker;

  public final TextView tvSubmit;

  public final VideoProgress videoProgress;

  public final VideoView videoView;

  public final WaveformCropView waveform;

  /**
   * All views arrive already resolved. _localFieldCount tells the base class how many observable
   * fields it must track; the implementation passes 1, for the included toolbar binding.
   */
  protected VbvActivityBitmap2video2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MarkerCropView endmarker, ViewToolbarBinding include2,
      ImageView ivAdd, RelativeLayout relativeLayout, ConstraintLayout rulerView,
      MarkerCropView startmarker, TextView tvSubmit, VideoProgress videoProgress,
      VideoView videoView, WaveformCropView waveform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endmarker = endmarker;
    this.include2 = include2;
    this.ivAdd = ivAdd;
    this.relativeLayout = relativeLayout;
    this.rulerView = rulerView;
    this.startmarker = startmarker;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
    this.waveform = waveform;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Supplies the default binding component and forwards to the deprecated overload, which does the
   * actual inflation into the optional parent.
   */
  @NonNull
  public static VbvActivityBitmap2video2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityBitmap2video2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityBitmap2video2Binding>inflateInternal(inflater, R.layout.vbv_activity_bitmap_2video_2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static VbvActivityBitmap2video2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityBitmap2video2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityBitmap2video2Binding>inflateInternal(inflater, R.layout.vbv_activity_bitmap_2video_2, null, false, component);
  }

  /**
   * Binds to a view that was already inflated; the view is expected to be the root of this layout,
   * as the cast in the overload below assumes.
   */
  public static VbvActivityBitmap2video2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityBitmap2video2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (VbvActivityBitmap2video2Binding)bind(component, view, R.layout.vbv_activity_bitmap_2video_2);
  }
}
