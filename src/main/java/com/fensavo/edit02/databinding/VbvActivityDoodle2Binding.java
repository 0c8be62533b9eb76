/*
 * Declares the typed view references for the vbv_activity_doodle_2 layout together with its
 * inflate and bind factories. The constructor takes every resolved view from a generated subclass.
 * That subclass must implement setOnClickListener, which stores into mOnClickListener for
 * getOnClickListener to return. All factory overloads end at the same layout resource; those
 * taking an explicit component are deprecated, and the others supply the default component.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.videoedit.view.TuyaView;
import com.marvhong.videoeffect.GlVideoView;
import com.brarefen.common.databinding.ViewToolbarBinding;
import com.fensavo.edit02.R;
import com.xw.repo.BubbleSeekBar;

public abstract class VbvActivityDoodle2Binding extends ViewDataBinding {
  /**
   * The only bindable variable in this layout; it stays null until the subclass setter stores a
   * listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  public final ConstraintLayout clColor;

  public final TextView duration;

  /**
   * The GL video surface here and the TuyaView in tvVideo are separate views; field names come
   * from the layout ids, not from the view types.
   */
  public final GlVideoView glsurfaceview;

  public final ImageView icPause;

  public final ImageView icPlay;

  public final LinearLayout inProgress;

  /**
   * Binding of the included toolbar layout, so its own views are reached through it rather than
   * found directly.
   */
  public final ViewToolbarBinding include;

  public final ImageView ivBack;

  public final RelativeLayout layoutSurfaceView;

  public final LinearLayout linearLayout6;

  public final RelativeLayout rlTuya;

  /**
   * seekBar and seekbar differ only in letter case but are distinct views of different types, a
   * framework SeekBar and a BubbleSeekBar; check the case when referring to either.
   */
  public final SeekBar seekBar;

  public final BubbleSeekBar seekbar;

  public final TextView spend;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView tvSubmit;

  public final TuyaView tvVideo;

  /**
   * A plain View whose field name comes from its layout id.
   */
  public final View view;

  /**
   * _localFieldCount tells the base class how many observable fields, such as the included toolbar
   * binding, it must track.
   */
  protected VbvActivityDoodle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clColor, TextView duration, GlVideoView glsurfaceview, ImageView icPause,
      ImageView icPlay, LinearLayout inProgress, ViewToolbarBinding include, ImageView ivBack,
      RelativeLayout layoutSurfaceView, LinearLayout linearLayout6, RelativeLayout rlTuya,
      SeekBar seekBar, BubbleSeekBar seekbar, TextView spend, TextView textView8,
      TextView textView9, TextView tvSubmit, TuyaView tvVideo, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clColor = clColor;
    this.duration = duration;
    this.glsurfaceview = glsurfaceview;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.inProgress = inProgress;
    this.include = include;
    this.ivBack = ivBack;
    this.layoutSurfaceView = layoutSurfaceView;
    this.linearLayout6 = linearLayout6;
    this.rlTuya = rlTuya;
    this.seekBar = seekBar;
    this.seekbar = seekbar;
    this.spend = spend;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvSubmit = tvSubmit;
    this.tvVideo = tvVideo;
    this.view = view;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Passes the default binding component on to the deprecated four-argument overload, which
   * inflates the layout into the optional parent.
   */
  @NonNull
  public static VbvActivityDoodle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityDoodle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityDoodle2Binding>inflateInternal(inflater, R.layout.vbv_activity_doodle_2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static VbvActivityDoodle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityDoodle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityDoodle2Binding>inflateInternal(inflater, R.layout.vbv_activity_doodle_2, null, false, component);
  }

  public static VbvActivityDoodle2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of this layout.
   */
  @Deprecated
  public static VbvActivityDoodle2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityDoodle2Binding)bind(component, view, R.layout.vbv_activity_doodle_2);
  }
}
