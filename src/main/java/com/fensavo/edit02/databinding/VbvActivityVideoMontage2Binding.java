/*
 * Declares the typed view holder for the vbv_activity_video_montage_2 layout. It has final fields
 * for ten of the layout's views, one of them the included toolbar binding, plus one bindable click
 * listener. Instances come only from the static inflate and bind factories, which pass the layout
 * id to ViewDataBinding. The concrete subclass, VbvActivityVideoMontage2BindingImpl, fills the
 * fields through the protected constructor and implements setOnClickListener.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarefen.common.databinding.ViewToolbarBinding;
import com.fensavo.edit02.widget.view.VideoProgress;

public abstract class VbvActivityVideoMontage2Binding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout icAdd;

  @NonNull
  public final ImageView icClose;

  /**
   * The included toolbar is kept as its own binding, so the subclass can forward invalidation,
   * pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ViewToolbarBinding include6;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final VideoProgress videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * The subclass writes this listener into tvSubmit only; none of the other views here get it
   * through the binding.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The parameter order must match the order the subclass reads its bindings array slots, so a
   * view change means editing both together.
   */
  protected VbvActivityVideoMontage2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView duration, LinearLayout footer, FrameLayout icAdd,
      ImageView icClose, ViewToolbarBinding include6, RecyclerView recycler,
      RoundedImageView roundImage, TextView tvSubmit, VideoProgress videoProgress,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.footer = footer;
    this.icAdd = icAdd;
    this.icClose = icClose;
    this.include6 = include6;
    this.recycler = recycler;
    this.roundImage = roundImage;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. tvSubmit receives it
   * only when the pending bindings run.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityVideoMontage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoMontage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates by layout id and returns the binding that matches that layout.
    return ViewDataBinding.<VbvActivityVideoMontage2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_montage_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityVideoMontage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityVideoMontage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbvActivityVideoMontage2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_video_montage_2, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout instead of inflating a new one.
   */
  public static VbvActivityVideoMontage2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityVideoMontage2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from vbv_activity_video_montage_2.
    return (VbvActivityVideoMontage2Binding)bind(component, view, com.fensavo.edit02.R.layout.vbv_activity_video_montage_2);
  }
}
