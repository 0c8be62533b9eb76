/*
 * Binds the doodle-screen layout to its abstract binding. A static table maps each view id and the
 * included toolbar to a slot in a 20-entry array, and the constructor casts those slots into the
 * base-class fields. One shared click listener is then pushed to five views. State lives in
 * mDirtyFlags, a bit set guarded by synchronized(this): setters and the nested toolbar's change
 * callback set bits and request a rebind, and executeBindings later clears the bits and applies
 * only what they mark. The toolbar binding also receives invalidation, the lifecycle owner and
 * pending-binding checks, so it rebinds together with this one.
 */
package com.fensavo.edit02.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.BR;

public class VbvActivityDoodle2BindingImpl extends VbvActivityDoodle2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 20 covers slots 0 through 19: slot 0 is the root, slots 1 to 5 are the tagged
        // clickable views, 6 is the toolbar include and 7 to 19 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 0 as the parent means the toolbar sits directly under the root ConstraintLayout,
        // and its binding is stored at slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {6},
            new int[] {com.brarefen.common.R.layout.view_toolbar});
        // Each entry maps a view id to its slot; for example R.id.glsurfaceview maps to 8, which
        // the private constructor casts to GlVideoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fensavo.edit02.R.id.layout_surface_view, 7);
        sViewsWithIds.put(com.fensavo.edit02.R.id.glsurfaceview, 8);
        sViewsWithIds.put(com.fensavo.edit02.R.id.rl_tuya, 9);
        sViewsWithIds.put(com.fensavo.edit02.R.id.tv_video, 10);
        sViewsWithIds.put(com.fensavo.edit02.R.id.linearLayout6, 11);
        sViewsWithIds.put(com.fensavo.edit02.R.id.in_progress, 12);
        sViewsWithIds.put(com.fensavo.edit02.R.id.spend, 13);
        sViewsWithIds.put(com.fensavo.edit02.R.id.duration, 14);
        sViewsWithIds.put(com.fensavo.edit02.R.id.seek_bar, 15);
        sViewsWithIds.put(com.fensavo.edit02.R.id.textView8, 16);
        sViewsWithIds.put(com.fensavo.edit02.R.id.seekbar, 17);
        sViewsWithIds.put(com.fensavo.edit02.R.id.textView9, 18);
        sViewsWithIds.put(com.fensavo.edit02.R.id.view, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityDoodle2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the slot array that the
        // private constructor unpacks; the 20 here must match the size used for sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private VbvActivityDoodle2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the toolbar binding, which is local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.marvhong.videoeffect.GlVideoView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[15]
            , (com.xw.repo.BubbleSeekBar) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.example.videoedit.view.TuyaView) bindings[10]
            , (android.view.View) bindings[19]
            );
        // These tags only marked the views for lookup during mapping; these are the same views
        // that receive the listener in executeBindings.
        this.clColor.setTag(null);
        this.icPause.setTag(null);
        this.icPlay.setTag(null);
        // Registering the toolbar as a contained binding routes its change notifications here as
        // onFieldChange with local field 0.
        setContainedBinding(this.include);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        // Tags the root with this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and schedules the first executeBindings, so
        // the listener, even a null one, is applied at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending include or listener bits are dropped,
                // because 0x4 alone already makes executeBindings reapply everything in this
                // class.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than OnClickListener, so callers can tell the value
     * was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.fensavo.edit02.BR.OnClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and is handed unchanged to all five views on the next bind.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of the @Bindable property hear of the change now; the views themselves change
        // only when executeBindings runs.
        notifyPropertyChanged(BR.OnClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.brarefen.common.databinding.ViewToolbarBinding Include, int fieldId) {
        // Only a whole-object change (BR._all) of the toolbar marks bit 0x1; other field ids
        // return false and leave the flags alone.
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
            // Snapshot and clear under the lock, so a setter that runs while the views are updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener oClickListener = mOnClickListener;

        // 0x6 is the listener bit 0x2 plus the invalidate bit 0x4. After setOnClickListener the
        // flags are 0x2, and 0x2 & 0x6 is non-zero, so the listener is applied; a toolbar-only
        // change (0x1) gives 0 and skips these calls.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clColor.setOnClickListener(oClickListener);
            this.icPause.setOnClickListener(oClickListener);
            this.icPlay.setOnClickListener(oClickListener);
            this.ivBack.setOnClickListener(oClickListener);
            this.tvSubmit.setOnClickListener(oClickListener);
        }
        // Runs regardless of the flags, so the toolbar's own pending bindings are always flushed
        // in the same pass.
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
