/*
 * Binds the video-to-picture layout: mapBindings fills the slot array once (tagged views first,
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

public class VbvActivityFrameDiagram2BindingImpl extends VbvActivityFrameDiagram2Binding {

    /**
     * Built once in the static block and shared by every instance. Only mapBindings reads it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the view_toolbar include, a direct child of the root, fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {com.brarefen.common.R.layout.view_toolbar});
        // Maps view ids to slots for views without a binding tag, giving slots 4 to 8. Together
        // with the include at 3, tagged views at 1 and 2, and the root at 0, this fills all nine
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 4);
        sViewsWithIds.put(R.id.video_progress, 5);
        sViewsWithIds.put(R.id.tv_01, 6);
        sViewsWithIds.put(R.id.textView18, 7);
        sViewsWithIds.put(R.id.sb_single, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills a nine-slot array before any field is
     * assigned. The private constructor then only casts slots.
     */
    public VbvActivityFrameDiagram2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 1 and 2 hold the tagged con01 and tvSubmit, and slot 3 holds the include. Arguments
     * follow the base constructor's field order, not slot order, so slot 8 comes third.
     */
    private VbvActivityFrameDiagram2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[3]
            , (com.jaygoo.widget.RangeSeekBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.fensavo.edit02.widget.view.VideoProgress) bindings[5]
            , (android.widget.VideoView) bindings[4]
            );
        // Clears the lookup tags that let mapBindings place these views, now that the slots
        // already hold them.
        this.con01.setTag(null);
        this.tvSubmit.setTag(null);
        // Links include2 to this binding as its container, so the toolbar's binding work is driven
        // from this one.
        setContainedBinding(this.include2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so later lookups on that root return this same
        // instance.
        setRootTag(root);
        // Field initializers ran after super(), so mDirtyFlags is all ones at this point. This
        // call replaces that with 0x4 and schedules the first pass, which gives the views the
        // current listener even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped. Nothing is lost:
                // 0x4 alone passes the 0x6 test in executeBindings, and include2 is invalidated
                // just below.
                mDirtyFlags = 0x4L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's flags. include2 is asked afterwards, outside the
        // lock, and answers from its own state.
        synchronized(this) {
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
        // Any other id returns false with no state changed, so a caller setting the same variable
        // on several bindings can see which ones took it.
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
        // The field is written before the lock. The 0x2 bit set under the lock tells
        // executeBindings to reapply the listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's property are notified before the rebind is scheduled, not
        // after the views change.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes the same lifecycle owner as this one.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed to the base constructor.
        // Any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding Include2, int fieldId) {
        // Only the whole-object id BR._all sets 0x1 and returns true. A change reported for any
        // single fieldId returns false and leaves the flags unchanged.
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
            // Flags are copied and cleared in one locked step. A setter that runs during the pass
            // therefore sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // The 0x6 mask combines the listener bit and the full-rebind bit. For example, a
        // toolbar-only change gives 0x1 & 0x6 = 0, so both views keep their listener while
        // include2 still rebinds below.
        if ((dirtyFlags & 0x6L) != 0) {
                this.con01.setOnClickListener(onClickListener);
                this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs on every pass after the views are handled, so the toolbar's own pending bindings
        // are applied in this same pass.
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
