/*
 * Abstract binding for the emoji-screen layout. It holds final references to fifteen views,
 * including the nested toolbar binding, plus one bindable click listener, while the concrete
 * subclass supplies setOnClickListener and the actual view updates. All the static inflate and
 * bind methods end in the data binding library's inflateInternal or bind with the
 * vbv_activity_emoji_2 layout; the library picks the implementation and fills the fields through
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

public abstract class VbvActivityEmoji2Binding extends ViewDataBinding {

    /**
     * Written only by the subclass setter; it is protected so that setter can store the value
     * before scheduling a rebind.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickListener;

    @NonNull
    public final android.widget.TextView duration;

    @NonNull
    public final com.marvhong.videoeffect.GlVideoView glsurfaceview;

    @NonNull
    public final android.widget.ImageView icPause;

    @NonNull
    public final android.widget.ImageView icPlay;

    @NonNull
    public final android.widget.LinearLayout inProgress;

    /**
     * A nested binding for the toolbar layout rather than a plain view, so it has its own
     * lifecycle and rebind cycle.
     */
    @NonNull
    public final com.brarefen.common.databinding.ViewToolbarBinding include;

    @NonNull
    public final android.widget.RelativeLayout layoutSurfaceView;

    @NonNull
    public final android.widget.LinearLayout linearLayout6;

    @NonNull
    public final android.widget.RelativeLayout llSt;

    @NonNull
    public final android.widget.RelativeLayout rlTuya;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.SeekBar seekBar;

    @NonNull
    public final android.widget.TextView spend;

    @NonNull
    public final android.widget.TextView tvHintDelete;

    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Each argument is stored once and never reassigned. The parameter order must match the casts
     * the subclass passes: swapping two adjacent TextView or RelativeLayout slots would still
     * compile but bind the wrong view.
     */
    protected VbvActivityEmoji2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView duration
        , com.marvhong.videoeffect.GlVideoView glsurfaceview
        , android.widget.ImageView icPause
        , android.widget.ImageView icPlay
        , android.widget.LinearLayout inProgress
        , com.brarefen.common.databinding.ViewToolbarBinding include
        , android.widget.RelativeLayout layoutSurfaceView
        , android.widget.LinearLayout linearLayout6
        , android.widget.RelativeLayout llSt
        , android.widget.RelativeLayout rlTuya
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.SeekBar seekBar
        , android.widget.TextView spend
        , android.widget.TextView tvHintDelete
        , android.widget.TextView tvSubmit
    ) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.glsurfaceview = glsurfaceview;
        this.icPause = icPause;
        this.icPlay = icPlay;
        this.inProgress = inProgress;
        this.include = include;
        this.layoutSurfaceView = layoutSurfaceView;
        this.linearLayout6 = linearLayout6;
        this.llSt = llSt;
        this.rlTuya = rlTuya;
        this.scrollView = scrollView;
        this.seekBar = seekBar;
        this.spend = spend;
        this.tvHintDelete = tvHintDelete;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Implementations store the listener and request a rebind; null is accepted.
     */
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static VbvActivityEmoji2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which the four-argument overload accepts
        // even when it is null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VbvActivityEmoji2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
        // parameters.
        return ViewDataBinding.<VbvActivityEmoji2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_emoji_2, root, attachToRoot, component);
    }
    @NonNull
    public static VbvActivityEmoji2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VbvActivityEmoji2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached anywhere.
        return ViewDataBinding.<VbvActivityEmoji2Binding>inflateInternal(inflater, com.fensavo.edit02.R.layout.vbv_activity_emoji_2, null, false, component);
    }
    public static VbvActivityEmoji2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VbvActivityEmoji2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of an inflated vbv_activity_emoji_2 layout.
        return (VbvActivityEmoji2Binding)bind(component, view, com.fensavo.edit02.R.layout.vbv_activity_emoji_2);
    }
}
