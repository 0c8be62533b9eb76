/*
 * Abstract binding for the filter-screen layout. Its fields hold thirteen views, including the
 * nested toolbar binding under the name include2, and a bindable click listener that a subclass
 * applies. Every inflate and bind overload goes through the data binding library with
 * vbv_activity_filter_2. The library creates the concrete subclass and hands it the views through
 * the protected constructor.
 */
package com.fensavo.edit02.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VbvActivityFilter2Binding extends ViewDataBinding {

    /**
     * Only the subclass setter writes it; getOnClickListener reads it back.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    @NonNull
    public final android.widget.TextView duration;

    @NonNull
    public final com.marvhong.videoeffect.GlVideoView glsurfaceview;

    @NonNull
    public final android.widget.HorizontalScrollView hsvEffect;

    @NonNull
    public final android.widget.ImageView icPause;

    @NonNull
    public final android.widget.ImageView icPlay;

    @NonNull
    public final android.widget.LinearLayout inProgress;

    /**
     * A full child binding for the included toolbar, not a single view.
     */
    @NonNull
    public final com.brarefen.common.databinding.ViewToolbarBinding include2;

    /**
     * The field keeps the underscore name layout_2 while the constructor parameter is layout2;
     * callers must use the field name.
     */
    @NonNull
    public final android.widget.LinearLayout layout_2;

    @NonNull
    public final android.widget.RelativeLayout layoutSurfaceView;

    @NonNull
    public final android.widget.LinearLayout llEffectContainer;

    @NonNull
    public final android.widget.SeekBar seekBar;

    @NonNull
    public final android.widget.TextView spend;

    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Parameter order must match the subclass's casts: same-typed parameters such as the
     * LinearLayouts inProgress, layout2 and llEffectContainer would still compile if swapped but
     * point at the wrong views.
     */
    protected VbvActivityFilter2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView duration
        , com.marvhong.videoeffect.GlVideoView glsurfaceview
        , android.widget.HorizontalScrollView hsvEffect
        , android.widget.ImageView icPause
        , android.widget.ImageView icPlay
        , android.widget.LinearLayout inProgress
        , com.brarefen.common.databinding.ViewToolbarBinding include2
        , android.widget.LinearLayout layout2
        , android.widget.RelativeLayout layoutSurfaceView
        , android.widget.LinearLayout llEffectContainer
        , android.widget.SeekBar seekBar
        , android.widget.TextView spend
        , android.widget.TextView tvSubmit
    ) {
        // The count sets how many observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.glsurfaceview = glsurfaceview;
        this.hsvEffect = hsvEffect;
        this.icPause = icPause;
        this.icPlay = icPlay;
        this.inProgress = inProgress;
        this.include2 = include2;
        this.layout_2 = layout2;
        this.layoutSurfaceView = layoutSurfaceView;
        this.llEffectContainer = llEffectContainer;
        this.seekBar = seekBar;
        this.spend = spend;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Subclasses store the value and schedule a rebind; null is accepted.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        // Reflects the last setter call, even if the views have not yet been rebound.
        return mOnClickListener;
    }

    @NonNull
    public static VbvActivityFilter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument overload accepts it being null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VbvActivityFilter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<VbvActivityFilter2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_filter_2, root, attachToRoot, component);
    }
    @NonNull
    public static VbvActivityFilter2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VbvActivityFilter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is left unattached.
        return ViewDataBinding.<VbvActivityFilter2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_filter_2, null, false, component);
    }
    public static VbvActivityFilter2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VbvActivityFilter2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an inflated vbv_activity_filter_2 layout.
        return (VbvActivityFilter2Binding)bind(component, view, com.fensavo.edit02.R.layout.vbv_activity_filter_2);
    }
}
