/*
 * Binds the format conversion layout: mapBindings fills the slot array once (tagged views first,
 * then the toolbar include, then views found by id) and the constructor casts each slot
 * into its field. Bit 0x2 marks a new listener, 0x4 a full rebind and 0x1 a toolbar change;
 * executeBindings hands the listener to the tagged views and then runs the toolbar binding.
 */
package com.fensavo.edit02.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensavo.edit02.BR;
import com.fensavo.edit02.R;

/**
 * Same flow as the filter screen's binding, but six views share the listener here: the five option
 * blocks and the submit button.
 */
public class VbvActivityFormat2BindingImpl extends VbvActivityFormat2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the view_toolbar include, a direct child of the root, fills slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The toolbar include hangs off the root (index 0) and takes slot 7, just after the six
        // tagged views in slots 1 to 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {7},
            new int[] {com.brarefen.common.R.layout.view_toolbar});
        // Untagged views found by id fill slots 8 to 15. None of them is bound; they are only
        // handed to the base class as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 8);
        sViewsWithIds.put(R.id.video_progress, 9);
        sViewsWithIds.put(R.id.tv_01, 10);
        sViewsWithIds.put(R.id.tv_02, 11);
        sViewsWithIds.put(R.id.tv_03, 12);
        sViewsWithIds.put(R.id.tv_04, 13);
        sViewsWithIds.put(R.id.tv_05, 14);
        sViewsWithIds.put(R.id.et_name, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityFormat2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: root 0, con01 to con05 at 1 to 5, tvSubmit at 6, toolbar at 7, id views at 8
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VbvActivityFormat2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the base constructor's parameter order, not slot order. For
        // example, etName comes sixth but reads slot 15, and tvSubmit reads slot 6. The 1 is the
        // single observed field, the toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.fensavo.edit02.widget.view.VideoProgress) bindings[9]
            , (android.widget.VideoView) bindings[8]
            );
        // Clears the lookup tags on the six tagged views once they have been found; the id-found
        // views carry none.
        this.con01.setTag(null);
        this.con02.setTag(null);
        this.con03.setTag(null);
        this.con04.setTag(null);
        this.con05.setTag(null);
        this.tvSubmit.setTag(null);
        // Links the toolbar binding as local field 0, so a change to it lands in onFieldChange and
        // sets bit 0x1.
        setContainedBinding(this.include2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be retrieved later from that view.
        setRootTag(root);
        // The first invalidate sets 0x4, and the first pass gives all six views the current
        // listener, which is null if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4 alone; the listener and toolbar bits are not
                // needed while a full rebind is queued.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so a full rebind has to invalidate it as well.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from either level, so an executePendingBindings caller waits
            // for the toolbar too.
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
        // Only onClickListener is accepted. The cast assumes a View.OnClickListener, and another
        // variable id returns false.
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
        // The value is stored before the flag is set. A pass that takes bit 0x2 therefore reads
        // this listener, or a newer one.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers about the change, and requestRebind batches the work into the
        // next frame instead of binding at once.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the toolbar binding follows the same lifecycle as this
        // one.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar, the one observed field, so every other id is ignored.
                return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding Include2, int fieldId) {
        // Only a change to the whole toolbar binding (BR._all) sets 0x1; a single-field id returns
        // false.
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
            // Taking and zeroing the flags under the lock keeps a concurrent setOnClickListener
            // from being lost; its bit lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // For example, a pass after setOnClickListener has flags 0x2, and 0x2 & 0x6 is nonzero, so
        // all six views are reassigned. A toolbar-only pass has 0x1 & 0x6 = 0 and skips them.
        if ((dirtyFlags & 0x6L) != 0) {
                this.con01.setOnClickListener(onClickListener);
                this.con02.setOnClickListener(onClickListener);
                this.con03.setOnClickListener(onClickListener);
                this.con04.setOnClickListener(onClickListener);
                this.con05.setOnClickListener(onClickListener);
                this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Called every pass; the toolbar binding decides from its own flags whether there is
        // anything to do.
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
