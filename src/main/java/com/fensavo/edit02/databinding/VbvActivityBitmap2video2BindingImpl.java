/*
 * Resolves the layout's views into an index-ordered array, hands them to the base constructor, and
 * keeps the click-listener variable in sync with the views through a dirty-flag bitmask. Setters
 * and change callbacks only set bits and request a rebind. executeBindings later takes and clears
 * those bits under the lock, applies the listener if its bit or the full-invalidate bit is set,
 * and always forwards to the included toolbar binding. The static tables tell mapBindings which
 * array slot each view lands in.
 */
package com.fensavo.edit02.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.BR;
import com.fensavo.edit02.R;

public class VbvActivityBitmap2video2BindingImpl extends VbvActivityBitmap2video2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root, 1 and 2 are the clickable views, 3 is the toolbar
        // include and 4 to 10 come from the id table below. The count must equal the one given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that the root, slot 0, holds one include of view_toolbar, stored at slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {com.brarefen.common.R.layout.view_toolbar});
        // Views found by id that carry no bindings, each mapped to its array slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.rulerView, 5);
        sViewsWithIds.put(R.id.relativeLayout, 6);
        sViewsWithIds.put(R.id.waveform, 7);
        sViewsWithIds.put(R.id.startmarker, 8);
        sViewsWithIds.put(R.id.endmarker, 9);
        sViewsWithIds.put(R.id.video_progress, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityBitmap2video2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills the eleven-slot array used by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VbvActivityBitmap2video2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observable local fields, which is only the include. The
        // casts must follow the slot numbers set up in the static block.
        super(bindingComponent, root, 1
            , (com.fensavo.edit02.widget.view.wave.MarkerCropView) bindings[9]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.fensavo.edit02.widget.view.wave.MarkerCropView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.fensavo.edit02.widget.view.VideoProgress) bindings[10]
            , (android.widget.VideoView) bindings[4]
            , (com.fensavo.edit02.widget.view.wave.WaveformCropView) bindings[7]
            );
        // The binding tags placed on these views by the layout are cleared once the views have
        // been resolved.
        this.ivAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(this.include2);
        setRootTag(root);
        // Forces the first executeBindings to apply the listener, even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone already passes the 0x6 test in
                // executeBindings, and the include is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or if the include has pending work
            // of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only onClickListener is recognised; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed so the next executeBindings reapplies it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes the same lifecycle.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the include, the only local field declared in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding include2, int fieldId) {
        // Only a whole-object change sets bit 0x1; a notification for a single property returns
        // false and sets nothing.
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
            // The flags are copied and reset inside the lock, so a setter running at the same time
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x6 covers the listener bit 0x2 and the invalidate-all bit 0x4. For example, after
        // setOnClickListener the flags are 0x2, the test passes and both views get the new
        // listener, while a lone 0x1 skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivAdd.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs on every pass, so the include's own pending bindings are applied whatever the flags
        // were.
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
