/*
 * Binds the to-audio screen: one walk of the tree fills a 15-slot array, and the five clickable
 * views (con01 to con04 and tvSubmit) share one listener. The toolbar include is kept in step for
 * lifecycle, invalidation and rebinds. mDirtyFlags, guarded by synchronized(this), records what
 * changed. Setters set bits and request a rebind, and executeBindings snapshots, clears and
 * applies them. The structure matches the subtitle binding, except that setVariable and the change
 * notice key on BR.onClickListener with a lowercase o.
 */
package com.fensavo.edit02.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensavo.edit02.BR;
import com.fensavo.edit02.R;

public class VbvActivityToAudio2BindingImpl extends VbvActivityToAudio2Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Root slot 0 includes view_toolbar, and its binding goes into slot 6.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"view_toolbar"},
        new int[] {6},
        new int[] {com.brarefen.common.R.layout.view_toolbar});
    // Slots 7 to 14 are found by id. Slots 1 to 5 are the tagged clickable views, which is why
    // only they and the root get setTag(null).
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 7);
    sViewsWithIds.put(R.id.video_progress, 8);
    sViewsWithIds.put(R.id.con_layout, 9);
    sViewsWithIds.put(R.id.textView17, 10);
    sViewsWithIds.put(R.id.tv_01, 11);
    sViewsWithIds.put(R.id.tv_02, 12);
    sViewsWithIds.put(R.id.tv_03, 13);
    sViewsWithIds.put(R.id.tv_04, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public VbvActivityToAudio2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 15 must cover every cast index used below, the highest of which is 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private VbvActivityToAudio2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is the include, watched as field 0. Slots 1 to 4 feed con01 to con04 in
    // order, and slot 5 feeds tvSubmit.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (com.fensavo.edit02.widget.view.VideoProgress) bindings[8]
        , (android.widget.VideoView) bindings[7]
        );
    this.con01.setTag(null);
    this.con02.setTag(null);
    this.con03.setTag(null);
    this.con04.setTag(null);
    setContainedBinding(this.include2);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubmit.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the listener field, even if null, is pushed to all five
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, and 0x4 alone passes the 0x6 test in executeBindings.
        mDirtyFlags = 0x4L;
    }
    include2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, so callers waiting on this binding also
    // wait for the include.
    if (include2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.onClickListener is accepted; returning false tells the caller that the id names no
    // variable of this binding.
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
      // Sets the listener bit; the views change on the requested rebind, not during this call.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    include2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding Include2, int fieldId) {
    // Bit 0x1 is outside the 0x6 mask, so it leaves the listeners alone. It only keeps
    // hasPendingBindings true until the next pass.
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
      // Clearing under the lock means a concurrent setter's bits survive for the next pass.
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    // For example, a full rebind gives 0x4 & 0x6 = 4 and reapplies all five listeners, while an
    // include-only change 0x1 gives 0 and skips them.
    if ((dirtyFlags & 0x6L) != 0) {
      this.con01.setOnClickListener(onClickListener);
      this.con02.setOnClickListener(onClickListener);
      this.con03.setOnClickListener(onClickListener);
      this.con04.setOnClickListener(onClickListener);
      this.tvSubmit.setOnClickListener(onClickListener);
    }
    // Runs the toolbar's own pending bindings on every pass.
    executeBindingsOn(include2);
  }
  // dirty flags: 0x1L include2, 0x2L onClickListener, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
