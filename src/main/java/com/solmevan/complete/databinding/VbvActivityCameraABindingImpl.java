/*
 * Applies one shared click listener to seventeen controls of the camera screen. The public
 * constructor has mapBindings fill a 27-slot array with the root at 0, tagged views at 1 to 17 and
 * id-only views at 18 to 26. The private constructor hands them to the parent in its parameter
 * order and clears the tags. setOnClickListener stores the listener, sets dirty bit 0x1 and
 * requests a rebind. executeBindings copies and clears mDirtyFlags under the lock, then applies
 * the listener when bit 0x1 or the invalidate bit 0x2 is set.
 */
package com.solmevan.complete.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevan.complete.BR;
import com.solmevan.complete.R;

public class VbvActivityCameraABindingImpl extends VbvActivityCameraABinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here are looked up only by id. Their tags are not cleared and
        // executeBindings never touches them, so they get no listener from this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView2, 18);
        sViewsWithIds.put(R.id.camera, 19);
        sViewsWithIds.put(R.id.relativeLayout, 20);
        sViewsWithIds.put(R.id.time, 21);
        sViewsWithIds.put(R.id.watermark, 22);
        sViewsWithIds.put(R.id.layout, 23);
        sViewsWithIds.put(R.id.hsv_effect, 24);
        sViewsWithIds.put(R.id.ll_effect_container, 25);
        sViewsWithIds.put(R.id.indicator, 26);
    }

    public VbvActivityCameraABindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one more than the highest slot, 26; a smaller size would leave the id-mapped slots
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private VbvActivityCameraABindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is passed as cl, so cl is the same view the binding is rooted at.
        // The order of the casts must match the parent's parameters exactly.
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[24]
            , (com.solmevan.complete.widget.view.CameraIndicator) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.brarefen.common.widget.view.StatusBarView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (com.solmevan.complete.widget.view.TimerTextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[17]
            );
        // Tags are cleared on the root and on the seventeen tagged views, which are exactly the
        // views executeBindings updates.
        this.cl.setTag(null);
        this.filter.setTag(null);
        this.ivBack.setTag(null);
        this.light.setTag(null);
        this.linearLayout2.setTag(null);
        this.linearLayout3.setTag(null);
        this.pic.setTag(null);
        this.pingtu.setTag(null);
        this.point.setTag(null);
        this.proportion.setTag(null);
        this.repair.setTag(null);
        this.reversal.setTag(null);
        this.take.setTag(null);
        this.textView3.setTag(null);
        this.wDate.setTag(null);
        this.wDiv.setTag(null);
        this.wPosition.setTag(null);
        this.wode.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, so all seventeen views get the current listener, which is null
        // if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the initial all-ones value with just 0x2 still passes the 0x3 test in
                // executeBindings, so the first pass applies the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This binding accepts only variable id 1, while FraMainOneBindingImpl accepts 2, so
        // callers must use the id each binding expects. Any other id returns false and changes
        // nothing.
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Example: starting from 0, the flags become 0x1, and 0x1 & 0x3 is nonzero, so the
            // next pass applies the new listener.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are told before the rebind is requested; the views keep the
        // old listener until executeBindings runs.
        notifyPropertyChanged(BR.OnClickListener);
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
            // The flags are copied and zeroed under the lock, so a listener set during the view
            // updates sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Example: after only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listener is still applied; flags with neither low bit set skip all seventeen calls.
        if ((dirtyFlags & 0x3L) != 0) {
            this.filter.setOnClickListener(onClickListener);
            this.ivBack.setOnClickListener(onClickListener);
            this.light.setOnClickListener(onClickListener);
            this.linearLayout2.setOnClickListener(onClickListener);
            this.linearLayout3.setOnClickListener(onClickListener);
            this.pic.setOnClickListener(onClickListener);
            this.pingtu.setOnClickListener(onClickListener);
            this.point.setOnClickListener(onClickListener);
            this.proportion.setOnClickListener(onClickListener);
            this.repair.setOnClickListener(onClickListener);
            this.reversal.setOnClickListener(onClickListener);
            this.take.setOnClickListener(onClickListener);
            this.textView3.setOnClickListener(onClickListener);
            this.wDate.setOnClickListener(onClickListener);
            this.wDiv.setOnClickListener(onClickListener);
            this.wPosition.setOnClickListener(onClickListener);
            this.wode.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
