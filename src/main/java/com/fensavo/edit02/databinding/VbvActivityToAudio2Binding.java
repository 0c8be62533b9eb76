/*
 * Holds typed references to the views of the to-audio screen layout, the nested toolbar binding
 * and a bindable click listener. All inflate and bind factories end in ViewDataBinding calls with
 * the layout vbv_activity_to_audio_2, and the concrete subclass supplies the field values through
 * the constructor. Fields are final and assigned once. The listener sits in a protected field that
 * the subclass's setter writes and its binding pass reads.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class VbvActivityToAudio2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout con01;

  @NonNull
  public final ConstraintLayout con02;

  @NonNull
  public final ConstraintLayout con03;

  @NonNull
  public final ConstraintLayout con04;

  @NonNull
  public final ConstraintLayout conLayout;

  /**
   * include2 is the toolbar's nested binding, not a View, and lifecycle and rebinds reach it
   * through this binding.
   */
  @NonNull
  public final ViewToolbarBinding include2;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Nothing here configures this widget, so callers set it up after inflating.
   */
  @NonNull
  public final VideoProgress videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Null until setOnClickListener runs; getOnClickListener returns this field as it is.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order must match the subclass's constructor call. The four con fields, and
   * likewise the tv fields, share a type, so a swapped argument still compiles.
   */
  protected VbvActivityToAudio2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout con01, ConstraintLayout con02, ConstraintLayout con03,
      ConstraintLayout con04, ConstraintLayout conLayout, ViewToolbarBinding include2,
      TextView textView17, TextView tv01, TextView tv02, TextView tv03, TextView tv04,
      TextView tvSubmit, VideoProgress videoProgress, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con01 = con01;
    this.con02 = con02;
    this.con03 = con03;
    this.con04 = con04;
    this.conLayout = conLayout;
    this.include2 = include2;
    this.textView17 = textView17;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * The subclass stores the listener and schedules a rebind, so the views receive it only on the
   * next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityToAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    // This default-component path is the same as inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<VbvActivityToAudio2Binding>inflateInternal(inflater, R.layout.vbv_activity_to_audio_2, null, false, component);
  }

  @NonNull
  public static VbvActivityToAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; the binding is returned either way.
    return ViewDataBinding.<VbvActivityToAudio2Binding>inflateInternal(inflater, R.layout.vbv_activity_to_audio_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityToAudio2Binding bind(@NonNull View view) {
    // Expects a view inflated from vbv_activity_to_audio_2 and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivityToAudio2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityToAudio2Binding)bind(component, view, R.layout.vbv_activity_to_audio_2);
  }
}
