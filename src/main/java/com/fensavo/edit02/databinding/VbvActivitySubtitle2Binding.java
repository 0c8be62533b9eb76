/*
 * Holds typed references to every view of the subtitle screen layout, the nested toolbar binding
 * and one bindable click listener. Callers get an instance through the inflate or bind factories,
 * which all end in ViewDataBinding calls with the single layout vbv_activity_subtitle_2. The
 * concrete subclass supplies the field values through the constructor and writes the listener to
 * the views. Fields are final and set once, so the view references never change after creation.
 * setOnClickListener is abstract because pushing the listener to the views happens in the
 * subclass's binding pass, while getOnClickListener just reads the shared protected field.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.marvhong.videoeffect.GlVideoView;
import com.brarefen.common.databinding.ViewToolbarBinding;
import com.fensavo.edit02.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xw.repo.BubbleSeekBar;

public abstract class VbvActivitySubtitle2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final TextView duration;

  @NonNull
  public final EditText etText;

  @NonNull
  public final GlVideoView glsurfaceview;

  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final LinearLayout inProgress;

  /**
   * This is a nested binding for the toolbar layout rather than a View, and its own bindings run
   * as part of this binding's rebind pass.
   */
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final NestedScrollView linearLayout6;

  @NonNull
  public final RelativeLayout rlTuya;

  /**
   * seekBar and seekbar differ only in case: the first is a platform SeekBar and the second a
   * BubbleSeekBar, so the compiler catches a mix-up only when the method used exists on just one
   * of the types.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final TextView spend;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View view;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is how many observable sub-bindings the base class tracks; the subclass
   * passes 1, for the toolbar include. Most parameters share a type, so a swapped argument would
   * still compile and bind the wrong view.
   */
  protected VbvActivitySubtitle2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clColor, TextView duration, EditText etText, GlVideoView glsurfaceview,
      ImageView icPause, ImageView icPlay, LinearLayout inProgress, ViewToolbarBinding include,
      ImageView ivAdd, RelativeLayout layoutSurfaceView, NestedScrollView linearLayout6,
      RelativeLayout rlTuya, SeekBar seekBar, BubbleSeekBar seekbar, TextView spend,
      StickerView stickerView, TextView textView8, TextView textView9, TextView tvSubmit,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clColor = clColor;
    this.duration = duration;
    this.etText = etText;
    this.glsurfaceview = glsurfaceview;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.inProgress = inProgress;
    this.include = include;
    this.ivAdd = ivAdd;
    this.layoutSurfaceView = layoutSurfaceView;
    this.linearLayout6 = linearLayout6;
    this.rlTuya = rlTuya;
    this.seekBar = seekBar;
    this.seekbar = seekbar;
    this.spend = spend;
    this.stickerView = stickerView;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvSubmit = tvSubmit;
    this.view = view;
  }

  /**
   * Implementations must store the listener, mark it dirty and request a rebind, so the views
   * receive it on the next binding pass and not within this call.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivitySubtitle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and, through the two-argument overload,
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivitySubtitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied, and the
    // caller attaches the returned root itself.
    return ViewDataBinding.<VbvActivitySubtitle2Binding>inflateInternal(inflater, R.layout.vbv_activity_subtitle_2, null, false, component);
  }

  @NonNull
  public static VbvActivitySubtitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivitySubtitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivitySubtitle2Binding>inflateInternal(inflater, R.layout.vbv_activity_subtitle_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivitySubtitle2Binding bind(@NonNull View view) {
    // Expects a view inflated from vbv_activity_subtitle_2 and binds it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbvActivitySubtitle2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivitySubtitle2Binding)bind(component, view, R.layout.vbv_activity_subtitle_2);
  }
}
