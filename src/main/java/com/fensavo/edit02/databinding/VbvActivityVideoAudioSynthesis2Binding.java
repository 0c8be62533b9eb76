/*
 * Typed view handles for the dubbing (audio and video synthesis) layout, one final field per view the screen uses,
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
 * Exposes the vbv_activity_video_audio_synthesis_2 views to callers as final typed fields. These
 * cover a VideoView with a progress view, a waveform view with start and end marker views, their
 * ruler and relative containers, an add image, a submit label and the toolbar child binding. One
 * bindable click listener is declared here and applied to the views by the generated subclass.
 * Callers create instances through the inflate and bind factories, which pick the layout by
 * resource id.
 */
public abstract class VbvActivityVideoAudioSynthesis2Binding extends ViewDataBinding {
  /**
   * Shares its type with startmarker; which is which rests only on the slot index the subclass
   * passes for each, 10 here and 9 for startmarker.
   */
  @NonNull
  public final com.fensavo.edit02.widget.view.wave.MarkerCropView endmarker;

  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  @NonNull
  public final android.widget.ImageView ivAdd;

  /**
   * relativeLayout and rulerView are containers found by id; no binding expression writes to them,
   * so any change to them comes from callers.
   */
  @NonNull
  public final android.widget.RelativeLayout relativeLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rulerView;

  @NonNull
  public final com.fensavo.edit02.widget.view.wave.MarkerCropView startmarker;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final com.fensavo.edit02.widget.view.VideoProgress videoProgress;

  @NonNull
  public final android.widget.VideoView videoView;

  /**
   * Found by id in slot 8 and never written by the binding; callers drive it directly.
   */
  @NonNull
  public final com.fensavo.edit02.widget.view.wave.WaveformCropView waveform;

  /**
   * Backing value of the bindable listener, null until the subclass setter stores one.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Parameters arrive in field-name order, and the subclass must keep that order; the two
   * MarkerCropView arguments share a type, so a swap would compile and silently exchange the
   * markers.
   */
  protected VbvActivityVideoAudioSynthesis2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , com.fensavo.edit02.widget.view.wave.MarkerCropView endmarker
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , android.widget.ImageView ivAdd
      , android.widget.RelativeLayout relativeLayout
      , androidx.constraintlayout.widget.ConstraintLayout rulerView
      , com.fensavo.edit02.widget.view.wave.MarkerCropView startmarker
      , android.widget.TextView tvSubmit
      , com.fensavo.edit02.widget.view.VideoProgress videoProgress
      , android.widget.VideoView videoView
      , com.fensavo.edit02.widget.view.wave.WaveformCropView waveform
      ) {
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

  /**
   * The subclass stores the listener and hands it to ivAdd and tvSubmit on the next
   * executeBindings.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the view joins root or root
   * only lends layout parameters.
   */
  @NonNull
  public static VbvActivityVideoAudioSynthesis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the subclass for this layout id through inflateInternal with the caller's component.
   */
  @NonNull
  @Deprecated
  public static VbvActivityVideoAudioSynthesis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoAudioSynthesis2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_audio_synthesis_2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root layout parameters from the XML are not applied until the view
   * is attached.
   */
  @NonNull
  public static VbvActivityVideoAudioSynthesis2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoAudioSynthesis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoAudioSynthesis2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_audio_synthesis_2, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout instead of inflating a new one.
   */
  public static VbvActivityVideoAudioSynthesis2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoAudioSynthesis2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityVideoAudioSynthesis2Binding)bind(component, view, R.layout.vbv_activity_video_audio_synthesis_2);
  }
}
