/*
 * Typed view handles for the compress layout, one final field per view the screen uses,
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
 * Gives callers typed access to the vbv_activity_video_compress_2 views. These are a VideoView
 * with a progress view, three RadioGroups with twelve RadioButtons, the clMore container, the
 * tvRatio and tvSize labels, a submit label and the toolbar child binding. Apart from the bindable
 * click listener, every field is final and assigned once by the constructor from views the
 * subclass mapped. Nothing in this class updates the views afterwards. The inflate and bind
 * factories are the entry points, and they select the layout by its id.
 */
public abstract class VbvActivityVideoCompress2Binding extends ViewDataBinding {
  /**
   * Held as a ConstraintLayout handle; this class never changes its content or visibility, so
   * callers do.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMore;

  /**
   * Three separate RadioGroup handles; a RadioGroup enforces a single checked RadioButton only
   * among its own children, so each group keeps its own selection.
   */
  @NonNull
  public final android.widget.RadioGroup group01;

  @NonNull
  public final android.widget.RadioGroup group02;

  @NonNull
  public final android.widget.RadioGroup group03;

  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  /**
   * Twelve RadioButton handles, numbered 01 to 12; which group each belongs to is decided by the
   * layout, not by these fields.
   */
  @NonNull
  public final android.widget.RadioButton radio01;

  @NonNull
  public final android.widget.RadioButton radio02;

  @NonNull
  public final android.widget.RadioButton radio03;

  @NonNull
  public final android.widget.RadioButton radio04;

  @NonNull
  public final android.widget.RadioButton radio05;

  @NonNull
  public final android.widget.RadioButton radio06;

  @NonNull
  public final android.widget.RadioButton radio07;

  @NonNull
  public final android.widget.RadioButton radio08;

  @NonNull
  public final android.widget.RadioButton radio09;

  @NonNull
  public final android.widget.RadioButton radio10;

  @NonNull
  public final android.widget.RadioButton radio11;

  @NonNull
  public final android.widget.RadioButton radio12;

  /**
   * tvRatio and tvSize are TextView handles; nothing in this class writes their text.
   */
  @NonNull
  public final android.widget.TextView tvRatio;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * The progress view is an app class and the player is the platform VideoView; both are plain
   * references here.
   */
  @NonNull
  public final com.fensavo.edit02.widget.view.VideoProgress videoProgress;

  @NonNull
  public final android.widget.VideoView videoView;

  /**
   * Backing value of the bindable listener; it stays null until setOnClickListener, implemented in
   * the subclass, stores one.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Twenty-two view arguments follow the field declarations in order, and many share a type
   * (twelve RadioButtons, three RadioGroups, three TextViews), so a swapped argument would still
   * compile and put the wrong view in a field.
   */
  protected VbvActivityVideoCompress2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout clMore
      , android.widget.RadioGroup group01
      , android.widget.RadioGroup group02
      , android.widget.RadioGroup group03
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , android.widget.RadioButton radio01
      , android.widget.RadioButton radio02
      , android.widget.RadioButton radio03
      , android.widget.RadioButton radio04
      , android.widget.RadioButton radio05
      , android.widget.RadioButton radio06
      , android.widget.RadioButton radio07
      , android.widget.RadioButton radio08
      , android.widget.RadioButton radio09
      , android.widget.RadioButton radio10
      , android.widget.RadioButton radio11
      , android.widget.RadioButton radio12
      , android.widget.TextView tvRatio
      , android.widget.TextView tvSize
      , android.widget.TextView tvSubmit
      , com.fensavo.edit02.widget.view.VideoProgress videoProgress
      , android.widget.VideoView videoView
      ) {
    // The base constructor runs first and records the root and the local field count before any
    // handle is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMore = clMore;
    this.group01 = group01;
    this.group02 = group02;
    this.group03 = group03;
    this.include2 = include2;
    this.radio01 = radio01;
    this.radio02 = radio02;
    this.radio03 = radio03;
    this.radio04 = radio04;
    this.radio05 = radio05;
    this.radio06 = radio06;
    this.radio07 = radio07;
    this.radio08 = radio08;
    this.radio09 = radio09;
    this.radio10 = radio10;
    this.radio11 = radio11;
    this.radio12 = radio12;
    this.tvRatio = tvRatio;
    this.tvSize = tvSize;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * Abstract so the generated subclass can pair storing the listener with marking itself dirty and
   * requesting a rebind.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns the listener last set, or null if none has been.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Fills in the default component and delegates; attachToRoot true adds the view to root, while
   * false only borrows root for layout parameters.
   */
  @NonNull
  public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates vbv_activity_video_compress_2 through inflateInternal with the caller's component.
   */
  @NonNull
  @Deprecated
  public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoCompress2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_compress_2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so root layout parameters from the XML are not applied until the
   * view is attached.
   */
  @NonNull
  public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoCompress2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_compress_2, null, false, component);
  }

  /**
   * Binds an already inflated root of this layout rather than inflating a new copy; the result is
   * cast to this type.
   */
  public static VbvActivityVideoCompress2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoCompress2Binding bind(@NonNull View view, @Nullable Object component) {
    return (VbvActivityVideoCompress2Binding)bind(component, view, R.layout.vbv_activity_video_compress_2);
  }
}
