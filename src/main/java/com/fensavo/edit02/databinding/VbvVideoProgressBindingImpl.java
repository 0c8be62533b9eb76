/*
 * Concrete binding of vbv_video_progress: the root LinearLayout is slot 0 and the four views are
 * found by id in slots 1 to 4. With no variables there is nothing to bind.
 */
package com.fensavo.edit02.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensavo.edit02.R;

public class VbvVideoProgressBindingImpl extends VbvVideoProgressBinding {

  /**
   * No tagged views and no includes, so every child comes by id: play 1, current time 2, seek bar
   * 3, duration 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_progress_play, 1);
    sViewsWithIds.put(R.id.tv_progress_current, 2);
    sViewsWithIds.put(R.id.sb_progress, 3);
    sViewsWithIds.put(R.id.tv_progress_duration, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VbvVideoProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids; null stands for no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private VbvVideoProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the field names, not the slots: sbProgress comes from slot 3
    // before tvProgressCurrent from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x1 and requests a rebind, whose executeBindings only clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True only between invalidateAll and the next executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables every id is unknown, so the result is always false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass: no view is touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
