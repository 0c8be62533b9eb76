/*
 * Wires one shared click listener onto twenty-one views of a scrolling layout. The public
 * constructor has mapBindings collect the layout's views into a 29-slot array, and the private one
 * hands them to the parent and clears the tags mapBindings used to find them. setOnClickListener
 * records the listener and sets a dirty bit. executeBindings later reads and clears the bits under
 * the object lock and, when either the listener bit or the invalidate bit is set, applies the
 * listener to three image buttons and eighteen text views. mDirtyFlags is the shared state, and
 * every read or write of it is synchronized on this.
 */
package com.solmevan.complete.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevan.complete.BR;
import com.solmevan.complete.R;

public class FraMainOneBindingImpl extends FraMainOneBinding   {

    /**
     * There are no included layouts, so mapBindings gets null here and builds no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots for views that have an id but no binding tag. Slots 22 to
        // 28 come after the root at 0 and the slots 1 to 21 that the constructor reads for the
        // image buttons and text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 22);
        sViewsWithIds.put(R.id.guideline2, 23);
        sViewsWithIds.put(R.id.linearLayout2, 24);
        sViewsWithIds.put(R.id.imageView, 25);
        sViewsWithIds.put(R.id.linearLayout3, 26);
        sViewsWithIds.put(R.id.linearLayout5, 27);
        sViewsWithIds.put(R.id.linearLayout6, 28);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FraMainOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one more than the highest slot used, 28; a smaller size would leave the id-mapped
        // slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FraMainOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, which matches onFieldChange
        // always returning false. The casts must follow the parent constructor's parameter order
        // exactly, or a view lands in the wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (com.brarefen.common.widget.view.StatusBarView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, which are
        // the same views executeBindings later updates.
        iv01.setTag(null);
        iv02.setTag(null);
        iv03.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        tv01.setTag(null);
        tv02.setTag(null);
        tv03.setTag(null);
        tv04.setTag(null);
        tv05.setTag(null);
        tv06.setTag(null);
        tv07.setTag(null);
        tv08.setTag(null);
        tv09.setTag(null);
        tv10.setTag(null);
        tv11.setTag(null);
        tv12.setTag(null);
        tv13.setTag(null);
        tv14.setTag(null);
        tv15.setTag(null);
        tv16.setTag(null);
        tv17.setTag(null);
        tv18.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        // invalidateAll then schedules the first executeBindings, so the listener is applied even
        // if setOnClickListener is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with only bit 1 (0x2). executeBindings
                // masks with 0x3, which includes this bit, so a pass after invalidation reapplies
                // the current listener, null included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new listener or an invalidation, counts as pending until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell the value was not used; a value of the wrong type
        // for id 2 fails the cast.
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Example: starting from 0, setting a listener makes the flags 0x1, and 0x1 & 0x3 is
            // nonzero, so the next pass applies it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2 are told first. The views keep the old listener until the
        // requested rebind actually runs executeBindings.
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setOnClickListener that arrives
            // while the views are being updated then sets a fresh bit and causes another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.iv01.setOnClickListener(onClickListener);
            this.iv02.setOnClickListener(onClickListener);
            this.iv03.setOnClickListener(onClickListener);
            this.tv01.setOnClickListener(onClickListener);
            this.tv02.setOnClickListener(onClickListener);
            this.tv03.setOnClickListener(onClickListener);
            this.tv04.setOnClickListener(onClickListener);
            this.tv05.setOnClickListener(onClickListener);
            this.tv06.setOnClickListener(onClickListener);
            this.tv07.setOnClickListener(onClickListener);
            this.tv08.setOnClickListener(onClickListener);
            this.tv09.setOnClickListener(onClickListener);
            this.tv10.setOnClickListener(onClickListener);
            this.tv11.setOnClickListener(onClickListener);
            this.tv12.setOnClickListener(onClickListener);
            this.tv13.setOnClickListener(onClickListener);
            this.tv14.setOnClickListener(onClickListener);
            this.tv15.setOnClickListener(onClickListener);
            this.tv16.setOnClickListener(onClickListener);
            this.tv17.setOnClickListener(onClickListener);
            this.tv18.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
