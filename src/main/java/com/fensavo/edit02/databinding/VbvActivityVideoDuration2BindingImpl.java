/*
 * Concrete binding for the duration layout: it finds every view of the inflated tree once, records
 * what changed in a bit mask, and applies those changes on the next rebind pass. The static tables
 * tell mapBindings which slot each view fills, and the constructor casts those slots into the
 * parent's fields. Setting the listener sets bit 0x2, invalidateAll sets 0x4, and a whole change
 * of the included toolbar sets 0x1. executeBindings takes and clears the mask under the lock. It
 * writes the listener into icPlay, icPause and tvSubmit only when 0x2 or 0x4 is present, and it
 * always runs the toolbar's own bindings afterwards.
 */
package com.fensavo.edit02.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.R;
import com.fensavo.edit02.BR;

public class VbvActivityVideoDuration2BindingImpl extends VbvActivityVideoDuration2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots: 0 is the root, 1 to 3 are tagged views, 4 is the toolbar include,
        // and 5 to 18 are views found by id. The include row means the root at slot 0 contains a
        // view_toolbar include stored in slot 4, which uses the common module's layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {R.layout.view_toolbar});
        // These views have no bound expressions, so they are found by id and need no tag reset.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fensavo.edit02.R.id.rl_surface_view, 5);
        sViewsWithIds.put(com.fensavo.edit02.R.id.glsurfaceview, 6);
        sViewsWithIds.put(com.fensavo.edit02.R.id.frameLayout, 7);
        sViewsWithIds.put(com.fensavo.edit02.R.id.ll_trim_container, 8);
        sViewsWithIds.put(com.fensavo.edit02.R.id.in_progress, 9);
        sViewsWithIds.put(com.fensavo.edit02.R.id.spend, 10);
        sViewsWithIds.put(com.fensavo.edit02.R.id.duration, 11);
        sViewsWithIds.put(com.fensavo.edit02.R.id.seek_bar, 12);
        sViewsWithIds.put(com.fensavo.edit02.R.id.tv_shoot_tip, 13);
        sViewsWithIds.put(com.fensavo.edit02.R.id.tv_start_time, 14);
        sViewsWithIds.put(com.fensavo.edit02.R.id.tv_end_time, 15);
        sViewsWithIds.put(com.fensavo.edit02.R.id.recycler, 16);
        sViewsWithIds.put(com.fensavo.edit02.R.id.positionIcon, 17);
        sViewsWithIds.put(com.fensavo.edit02.R.id.ll_seekBar, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityVideoDuration2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills a 19-entry array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VbvActivityVideoDuration2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count; only the toolbar binding is observed. Slots 1, 2 and
        // 3 hold icPlay, icPause and tvSubmit, the three views that receive the bound listener.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.marvhong.videoeffect.GlVideoView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // The views with bound listeners were located by their tags; once found, those tags are
        // cleared.
        this.icPause.setTag(null);
        this.icPlay.setTag(null);
        // Links the toolbar binding to this one, so a rebind the toolbar requests runs through
        // this binding.
        setContainedBinding(this.include2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        // Stores this binding on the root's tag, so binding the same root later returns this
        // instance rather than a new one.
        setRootTag(root);
        // Sets the first dirty state to 0x4, so the first executeBindings writes the listener into
        // the views, even when it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed, because 0x4 already forces every expression to
                // be rewritten. For example, 0x4 & 0x6 = 0x4, so the listener branch runs.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so both bindings rebind fully together.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending here, including the toolbar-only bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the toolbar also counts as pending for this binding.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the onClickListener id is accepted. Any other id returns false, telling the caller
        // the variable is not in this layout. A value that is not a listener throws
        // ClassCastException from the cast.
        if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the flag, so the rebind that reads mOnClickListener sees the
        // new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        // requestRebind schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes under the same lifecycle owner as this one.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the only observed field. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding Include2, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Changes to single toolbar properties
        // return false and set nothing here.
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
        // The mask is copied and zeroed under the lock, so bits set by another thread during the
        // pass are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0x6 covers a listener change (0x2) and invalidateAll (0x4). A toolbar-only change leaves
        // the listeners alone, because 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
                this.icPause.setOnClickListener(onClickListener);
                this.icPlay.setOnClickListener(onClickListener);
                this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs after this binding's own work, whatever bits were set.
        executeBindingsOn(include2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
