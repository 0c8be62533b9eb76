/*
 * Gives typed access to the two views of the activity_launcher layout, an ImageView and a
 * FrameLayout, and the static ways to get that access. Each inflate or bind overload passes the
 * layout id on to ViewDataBinding, filling in DataBindingUtil's default component when the caller
 * gives none. The class is abstract, so the object returned is a subclass instance that hands the
 * views to the protected constructor.
 */
package com.solmevan.complete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solmevan.complete.R;

public abstract class ActivityLauncherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLauncherIcon;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Both views are stored once in final fields, so they point at the same views for the binding's
   * whole life; _localFieldCount goes straight to the superclass.
   */
  protected ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLauncherIcon, FrameLayout layoutAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLauncherIcon = ivLauncherIcon;
    this.layoutAd = layoutAd;
  }

  /**
   * root supplies the layout parameters; with attachToRoot true, the inflated view is also added
   * to it.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_launcher, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, R.layout.activity_launcher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_launcher, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, R.layout.activity_launcher, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_launcher; the layout id tells the binding lookup
   * which class to build for it.
   */
  public static ActivityLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLauncherBinding)bind(component, view, R.layout.activity_launcher);
  }
}
