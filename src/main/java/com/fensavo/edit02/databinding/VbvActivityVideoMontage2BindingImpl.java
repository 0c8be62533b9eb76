/*
 * Concrete binding for the montage layout. It finds the views once, records changes as bits in
 * mDirtyFlags, and applies them on the next rebind pass. The static tables send the root to slot
 * 0, tvSubmit to slot 1, the toolbar include to slot 2 and the id-found views to slots 3 to 10.
 * Setting the listener sets bit 0x2, invalidateAll sets 0x4, and a whole toolbar change sets 0x1.
 * executeBindings clears the mask under the lock, gives tvSubmit the listener only when 0x2 or 0x4
 * is present, and then runs the toolbar's bindings.
 */
package com.fensavo.edit02.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.R;
import com.fensavo.edit02.BR;

public class VbvActivityVideoMontage2BindingImpl extends VbvActivityVideoMontage2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots. The root at slot 0 contains a view_toolbar include stored in slot 2,
        // which uses the common module's layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_toolbar});
        // These views have no bound expressions and are found by id alone, so no tags need
        // clearing for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fensavo.edit02.R.id.video_view, 3);
        sViewsWithIds.put(com.fensavo.edit02.R.id.footer, 4);
        sViewsWithIds.put(com.fensavo.edit02.R.id.video_progress, 5);
        sViewsWithIds.put(com.fensavo.edit02.R.id.recycler, 6);
        sViewsWithIds.put(com.fensavo.edit02.R.id.ic_add, 7);
        sViewsWithIds.put(com.fensavo.edit02.R.id.round_image, 8);
        sViewsWithIds.put(com.fensavo.edit02.R.id.duration, 9);
        sViewsWithIds.put(com.fensavo.edit02.R.id.ic_close, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityVideoMontage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an 11-entry array for the private constructor
        // to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VbvActivityVideoMontage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only the toolbar binding is observed. Slot 1, tvSubmit, is the only tagged
        // view, because it alone takes a bound listener.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.fensavo.edit02.widget.view.VideoProgress) bindings[5]
            , (android.widget.VideoView) bindings[3]
            );
        // Links the toolbar binding, so a rebind it requests runs through this binding.
        setContainedBinding(this.include6);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvSubmit was found by its tag; that tag is cleared now that the view is held.
        this.tvSubmit.setTag(null);
        // Stores this binding on the root's tag, so binding the same root again returns this
        // instance.
        setRootTag(root);
        // Sets the mask to 0x4, so the first pass writes the listener into tvSubmit even while it
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, since 0x4 alone forces a full rewrite.
                mDirtyFlags = 0x4L;
        }
        include6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the toolbar-only bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone also makes this binding report pending.
        if (include6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.OnClickListener is accepted; any other id returns false. A value that is not a
        // listener throws ClassCastException from the cast.
        if (BR.OnClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The field is written before the flag, so the scheduled pass reads the new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are told about BR.OnClickListener, the same id setVariable matches.
        notifyPropertyChanged(BR.OnClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same lifecycle owner as this one.
        include6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude6((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude6(com.brarefen.common.databinding.ViewToolbarBinding Include6, int fieldId) {
        // Only BR._all sets 0x1; a change to one toolbar property sets nothing here.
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
        // Copying and zeroing under the lock keeps bits set by another thread during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // A toolbar-only change skips this branch, because 0x1 & 0x6 = 0. A listener change gives
        // 0x2 & 0x6 = 0x2, and tvSubmit is updated.
        if ((dirtyFlags & 0x6L) != 0) {
                this.tvSubmit.setOnClickListener(onClickListener);
        }
        // The toolbar's pending bindings always run after this binding's own work.
        executeBindingsOn(include6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include6
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
