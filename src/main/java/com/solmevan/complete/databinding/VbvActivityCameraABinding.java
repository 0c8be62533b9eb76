/*
 * Declares typed handles for every identified view in the vbv_activity_camera_a layout, among them
 * a camera preview view, a timer text view, an indicator, a horizontal effect strip with its
 * container and a row of watermark text views, plus a bindable click-listener slot. The
 * constructor takes the views in field-name order and stores each in a final field, so a subclass
 * must pass them in exactly that order. Instances come from the inflate overloads, which route to
 * ViewDataBinding.inflateInternal with this layout id, or from bind on a view that is already
 * inflated.
 */
package com.solmevan.complete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solmevan.complete.R;
import com.solmevan.complete.widget.view.CameraIndicator;
import com.solmevan.complete.widget.view.TimerTextView;
import com.brarefen.common.widget.view.StatusBarView;

public abstract class VbvActivityCameraABinding extends ViewDataBinding {
  /**
   * Typed as the cameraview library's view, so callers can use its methods without a cast.
   */
  @NonNull
  public final com.otaliastudios.cameraview.CameraView camera;

  /**
   * Also the layout's root view, because the subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cl;

  @NonNull
  public final TextView filter;

  @NonNull
  public final HorizontalScrollView hsvEffect;

  /**
   * Typed as this app's CameraIndicator rather than a plain view, so its own methods are available
   * to callers.
   */
  @NonNull
  public final CameraIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView light;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llEffectContainer;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView pingtu;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView proportion;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView repair;

  @NonNull
  public final ImageView reversal;

  @NonNull
  public final StatusBarView statusBarView2;

  @NonNull
  public final ImageView take;

  @NonNull
  public final TextView textView3;

  /**
   * Typed as this app's TimerTextView, so callers can use its methods directly on this field.
   */
  @NonNull
  public final TimerTextView time;

  @NonNull
  public final TextView wDate;

  @NonNull
  public final TextView wDiv;

  @NonNull
  public final TextView wPosition;

  @NonNull
  public final LinearLayout watermark;

  @NonNull
  public final TextView wode;

  /**
   * Holds the listener that the subclass setter stores; it is null until one is set.
   */
  @Bindable
  protected OnClickListener mOnClickListener;

  /**
   * Takes 27 views, and each is stored in the field of the same name. A subclass fills every
   * parameter from a slot of its bindings array, so a view added to or removed from the layout
   * changes this signature and every call to it.
   */
  protected VbvActivityCameraABinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.otaliastudios.cameraview.CameraView camera,
      androidx.constraintlayout.widget.ConstraintLayout cl, TextView filter,
      HorizontalScrollView hsvEffect, CameraIndicator indicator, ImageView ivBack,
      LinearLayout layout, ImageView light, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout llEffectContainer, ImageView pic, TextView pingtu, TextView point,
      TextView proportion, RelativeLayout relativeLayout, TextView repair, ImageView reversal,
      StatusBarView statusBarView2, ImageView take, TextView textView3, TimerTextView time,
      TextView wDate, TextView wDiv, TextView wPosition, LinearLayout watermark, TextView wode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.cl = cl;
    this.filter = filter;
    this.hsvEffect = hsvEffect;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.layout = layout;
    this.light = light;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.llEffectContainer = llEffectContainer;
    this.pic = pic;
    this.pingtu = pingtu;
    this.point = point;
    this.proportion = proportion;
    this.relativeLayout = relativeLayout;
    this.repair = repair;
    this.reversal = reversal;
    this.statusBarView2 = statusBarView2;
    this.take = take;
    this.textView3 = textView3;
    this.time = time;
    this.wDate = wDate;
    this.wDiv = wDiv;
    this.wPosition = wPosition;
    this.watermark = watermark;
    this.wode = wode;
  }

  /**
   * The subclass decides which views receive the listener and when they receive it.
   */
  public abstract void setOnClickListener(@Nullable OnClickListener onClickListener);

  @Nullable
  public OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityCameraABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityCameraABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityCameraABinding>inflateInternal(inflater, R.layout.vbv_activity_camera_a, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityCameraABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityCameraABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attachToRoot is fixed to false and the returned root stays detached.
    return ViewDataBinding.<VbvActivityCameraABinding>inflateInternal(inflater, R.layout.vbv_activity_camera_a, null, false, component);
  }

  public static VbvActivityCameraABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityCameraABinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for vbv_activity_camera_a, and the cast assumes the view
    // was inflated from that layout.
    return (VbvActivityCameraABinding)bind(component, view, R.layout.vbv_activity_camera_a);
  }
}
