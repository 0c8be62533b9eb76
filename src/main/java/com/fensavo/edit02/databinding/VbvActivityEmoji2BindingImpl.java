/*
 * Concrete emoji-screen binding. A 16-slot table built in the static block places the root, three
 * tagged views, the toolbar include and eleven id-bearing views, and the constructor casts those
 * slots into the fields of VbvActivityEmoji2Binding. A single click listener is kept in the base
 * field and applied to icPlay, icPause and tvSubmit. Setters and toolbar change callbacks only set
 * bits in mDirtyFlags under synchronized(this), and executeBindings consumes those bits.
 * Invalidation, pending checks and the lifecycle owner are passed on to the toolbar binding.
 */
package com.fensavo.edit02.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.BR;

public class VbvActivityEmoji2BindingImpl extends VbvActivityEmoji2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 16 slots are: 0 for the root, 1 to 3 for icPlay, icPause and tvSubmit, 4 for the
        // toolbar include, and 5 to 15 from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {com.brarefen.common.R.layout.view_toolbar});
        // For example, R.id.scrollView maps to 14, the slot that is cast to NestedScrollView
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fensavo.edit02.R.id.layout_surface_view, 5);
        sViewsWithIds.put(com.fensavo.edit02.R.id.glsurfaceview, 6);
        sViewsWithIds.put(com.fensavo.edit02.R.id.rl_tuya, 7);
        sViewsWithIds.put(com.fensavo.edit02.R.id.tv_hint_delete, 8);
        sViewsWithIds.put(com.fensavo.edit02.R.id.linearLayout6, 9);
        sViewsWithIds.put(com.fensavo.edit02.R.id.in_progress, 10);
        sViewsWithIds.put(com.fensavo.edit02.R.id.spend, 11);
        sViewsWithIds.put(com.fensavo.edit02.R.id.duration, 12);
        sViewsWithIds.put(com.fensavo.edit02.R.id.seek_bar, 13);
        sViewsWithIds.put(com.fensavo.edit02.R.id.scrollView, 14);
        sViewsWithIds.put(com.fensavo.edit02.R.id.ll_st, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityEmoji2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled slot array in one pass over the view tree; its size must
        // stay 16 to match the indexes used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VbvActivityEmoji2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example, duration
        // comes from slot 12 and glsurfaceview from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (com.marvhong.videoeffect.GlVideoView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // These tags only located the views during mapping and are cleared afterwards.
        this.icPause.setTag(null);
        this.icPlay.setTag(null);
        // Makes toolbar changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.include);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Swaps the all-ones start value for 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces the listener to be reapplied, so earlier bits need not be kept.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending state counts too, so true is returned when only the toolbar
        // needs a pass.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only OnClickListener is known here; any other id yields false.
        boolean variableSet = true;
        if (com.fensavo.edit02.BR.OnClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The value is stored before the flag is set, so the bind that follows reads the new
        // value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.OnClickListener);
        // Schedules executeBindings rather than running it now, so several setter calls before it
        // runs are handled in one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so observers inside the toolbar binding follow the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.brarefen.common.databinding.ViewToolbarBinding Include, int fieldId) {
        // BR._all means the whole toolbar binding changed; individual field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means bits set during the updates below start the next
            // pass.
            mDirtyFlags = 0;
        }
        // A null listener is passed as-is to each view.
        android.view.View.OnClickListener oClickListener = mOnClickListener;

        // 0x6 covers the listener bit 0x2 and the invalidate bit 0x4; flags of 0x1 alone, a
        // toolbar change, give 0 and skip the three calls.
        if ((dirtyFlags & 0x6L) != 0) {

            this.icPause.setOnClickListener(oClickListener);
            this.icPlay.setOnClickListener(oClickListener);
            this.tvSubmit.setOnClickListener(oClickListener);
        }
        // Always runs, so the toolbar flushes its own pending work in this pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): OnClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
