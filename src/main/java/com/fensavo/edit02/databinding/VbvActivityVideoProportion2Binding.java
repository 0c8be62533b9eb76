/*
 * Declares the typed view holder for the vbv_activity_video_proportion_2 layout. It has final
 * fields for that layout's views, among them a TextureView, six RadioButtons with their
 * RadioGroup, play and pause images, a SeekBar and an included toolbar binding, plus one bindable
 * click listener. Instances come only from the static inflate and bind factories, which pass the
 * layout id to ViewDataBinding. A concrete subclass fills the fields through the protected
 * constructor and implements setOnClickListener, so getOnClickListener returns only what that
 * subclass stored.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.databinding.ViewToolbarBinding;

public abstract class VbvActivityVideoProportion2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ConstraintLayout conVideo;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final LinearLayout inProgress;

  /**
   * The included toolbar is held as its own binding, not a plain View, so invalidation, pending
   * checks and the lifecycle owner can be forwarded to it.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final RadioButton r1;

  @NonNull
  public final RadioButton r2;

  @NonNull
  public final RadioButton r3;

  @NonNull
  public final RadioButton r4;

  @NonNull
  public final RadioButton r5;

  @NonNull
  public final RadioButton r6;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView spend;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Null until setOnClickListener is called. Only the subclass decides which views receive it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order is fixed by the call in the subclass; it must change whenever a view is
   * added, removed or reordered. _localFieldCount is how many observed fields the base class
   * tracks.
   */
  protected VbvActivityVideoProportion2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conLayout, ConstraintLayout conVideo,
      TextView duration, ImageView icPause, ImageView icPlay, LinearLayout inProgress,
      ViewToolbarBinding include2, RadioButton r1, RadioButton r2, RadioButton r3, RadioButton r4,
      RadioButton r5, RadioButton r6, RadioGroup radioGroup, SeekBar seekBar, TextView spend,
      TextureView textureView, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conLayout = conLayout;
    this.conVideo = conVideo;
    this.duration = duration;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.inProgress = inProgress;
    this.include2 = include2;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.spend = spend;
    this.textureView = textureView;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implemented by the subclass. The views see the new listener only after the pending bindings
   * run.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityVideoProportion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // params and the root stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoProportion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates by layout id and returns the binding that matches that layout.
    return ViewDataBinding.<VbvActivityVideoProportion2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_proportion_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityVideoProportion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoProportion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoProportion2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_proportion_2, null, false, component);
  }

  /**
   * Wraps an already inflated tree of this layout instead of inflating again.
   */
  public static VbvActivityVideoProportion2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoProportion2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by layout id. The cast assumes the view came from
    // vbv_activity_video_proportion_2.
    return (VbvActivityVideoProportion2Binding)bind(component, view, com.fensavo.edit02.R.layout.vbv_activity_video_proportion_2);
  }
}
