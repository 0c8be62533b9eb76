/*
 * Declares the typed view holder for the vbv_activity_video_duration_2 layout. It has one final
 * field for each view the layout exposes and one bindable click listener. Instances come only from
 * the static inflate and bind factories, which pass the layout id to ViewDataBinding. The concrete
 * subclass, VbvActivityVideoDuration2BindingImpl, fills the fields through the protected
 * constructor and implements setOnClickListener. The getter here therefore only returns what the
 * subclass last stored.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.marvhong.videoeffect.GlVideoView;
import com.brarefen.common.databinding.ViewToolbarBinding;

public abstract class VbvActivityVideoDuration2Binding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GlVideoView glsurfaceview;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final LinearLayout inProgress;

  /**
   * The included toolbar is held as its own binding, not a plain View, so the subclass can forward
   * invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final LinearLayout llTrimContainer;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlSurfaceView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView spend;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvShootTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The subclass copies this value into the play, pause and submit views on its next rebind. It
   * stays null, and so do their click listeners, until setOnClickListener is called.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameters arrive in the exact order the subclass reads them from its bindings array, so
   * adding or reordering a view means changing both call sites together. _localFieldCount tells
   * the base class how many observed fields to track.
   */
  protected VbvActivityVideoDuration2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView duration, FrameLayout frameLayout, GlVideoView glsurfaceview,
      ImageView icPause, ImageView icPlay, LinearLayout inProgress, ViewToolbarBinding include2,
      LinearLayout llSeekBar, LinearLayout llTrimContainer, ImageView positionIcon,
      RecyclerView recycler, RelativeLayout rlSurfaceView, SeekBar seekBar, TextView spend,
      TextView tvEndTime, TextView tvShootTip, TextView tvStartTime, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.frameLayout = frameLayout;
    this.glsurfaceview = glsurfaceview;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.inProgress = inProgress;
    this.include2 = include2;
    this.llSeekBar = llSeekBar;
    this.llTrimContainer = llTrimContainer;
    this.positionIcon = positionIcon;
    this.recycler = recycler;
    this.rlSurfaceView = rlSurfaceView;
    this.seekBar = seekBar;
    this.spend = spend;
    this.tvEndTime = tvEndTime;
    this.tvShootTip = tvShootTip;
    this.tvStartTime = tvStartTime;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. The views receive it
   * only when the pending bindings run, not when this call returns.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the returned root stays detached.
   */
  @NonNull
  public static VbvActivityVideoDuration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoDuration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout by its id and builds the binding that matches that
    // layout.
    return ViewDataBinding.<VbvActivityVideoDuration2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_duration_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityVideoDuration2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoDuration2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoDuration2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_duration_2, null, false, component);
  }

  /**
   * Wraps an already inflated tree of this layout instead of inflating a new one.
   */
  public static VbvActivityVideoDuration2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoDuration2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding from the layout id. The cast assumes the view came from
    // vbv_activity_video_duration_2.
    return (VbvActivityVideoDuration2Binding)bind(component, view, com.fensavo.edit02.R.layout.vbv_activity_video_duration_2);
  }
}
