/*
 * Typed view handles for the format conversion layout, one final field per view the screen uses,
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
 * The concrete subclass fills these fields and implements setOnClickListener. The static factories
 * get back whichever binding class ViewDataBinding maps to this layout id.
 */
public abstract class VbvActivityFormat2Binding extends ViewDataBinding {
  /**
   * con01 to con05 are the five option blocks that, along with tvSubmit, receive the shared click
   * listener when bindings run.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout con01;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout con02;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout con03;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout con04;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout con05;

  /**
   * The name input is found by id and gets no listener from the binding; the screen reads and
   * writes it directly.
   */
  @NonNull
  public final android.widget.EditText etName;

  /**
   * This field is the nested toolbar binding, not a view. Its state changes reach the parent
   * binding as local field 0.
   */
  @NonNull
  public final com.brarefen.common.databinding.ViewToolbarBinding include2;

  /**
   * tv01 to tv05 are looked up by id only; the binding never sets a listener on them.
   */
  @NonNull
  public final android.widget.TextView tv01;

  @NonNull
  public final android.widget.TextView tv02;

  @NonNull
  public final android.widget.TextView tv03;

  @NonNull
  public final android.widget.TextView tv04;

  @NonNull
  public final android.widget.TextView tv05;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * The app's own progress view, handed over as found. The binding does nothing else with it.
   */
  @NonNull
  public final com.fensavo.edit02.widget.view.VideoProgress videoProgress;

  @NonNull
  public final android.widget.VideoView videoView;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The view arguments come in field-name order, and the subclass casts its slot array into
   * exactly this order. _localFieldCount is the number of observed fields, which is 1 for the
   * toolbar.
   */
  protected VbvActivityFormat2Binding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout con01
      , androidx.constraintlayout.widget.ConstraintLayout con02
      , androidx.constraintlayout.widget.ConstraintLayout con03
      , androidx.constraintlayout.widget.ConstraintLayout con04
      , androidx.constraintlayout.widget.ConstraintLayout con05
      , android.widget.EditText etName
      , com.brarefen.common.databinding.ViewToolbarBinding include2
      , android.widget.TextView tv01
      , android.widget.TextView tv02
      , android.widget.TextView tv03
      , android.widget.TextView tv04
      , android.widget.TextView tv05
      , android.widget.TextView tvSubmit
      , com.fensavo.edit02.widget.view.VideoProgress videoProgress
      , android.widget.VideoView videoView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con01 = con01;
    this.con02 = con02;
    this.con03 = con03;
    this.con04 = con04;
    this.con05 = con05;
    this.etName = etName;
    this.include2 = include2;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tvSubmit = tvSubmit;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind, so the views get it
   * on the next pass rather than right away.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns the listener last set, or null before any has been set.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static VbvActivityFormat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil, which is null when none is
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityFormat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params for the
    // new views and does not receive them.
    return ViewDataBinding.<VbvActivityFormat2Binding>inflateInternal(inflater, R.layout.vbv_activity_format_2, root, attachToRoot, component);
  }

  @NonNull
  public static VbvActivityFormat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VbvActivityFormat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the top view's layout params are dropped until the caller
    // adds it somewhere.
    return ViewDataBinding.<VbvActivityFormat2Binding>inflateInternal(inflater, R.layout.vbv_activity_format_2, null, false, component);
  }

  public static VbvActivityFormat2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout. It goes through the default component like the
    // inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbvActivityFormat2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns the general ViewDataBinding type for this
    // layout id.
    return (VbvActivityFormat2Binding)bind(component, view, R.layout.vbv_activity_format_2);
  }
}
