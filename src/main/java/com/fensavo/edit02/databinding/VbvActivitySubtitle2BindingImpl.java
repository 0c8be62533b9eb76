/*
 * Binds the subtitle screen: it finds the views in one walk of the tree, pushes the shared click
 * listener onto five clickable views and forwards lifecycle and rebind work to the toolbar
 * include. Its state lives in mDirtyFlags, a bit mask guarded by synchronized(this). Setters and
 * invalidation set bits and request a rebind, then executeBindings snapshots and clears the mask
 * and applies only what the bits call for. The constructor ends with invalidateAll so that the
 * first pass is a full bind. hasPendingBindings and invalidateAll both reach into the include, so
 * the toolbar counts as part of this binding's state.
 */
package com.fensavo.edit02.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensavo.edit02.BR;
import com.fensavo.edit02.R;

public class VbvActivitySubtitle2BindingImpl extends VbvActivitySubtitle2Binding {

  /**
   * Slot 0, the root, includes view_toolbar, and that binding lands in slot 6 of the 21-slot array
   * that mapBindings fills.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(0, 
        new String[] {"view_toolbar"},
        new int[] {6},
        new int[] {com.brarefen.common.R.layout.view_toolbar});
    // Views found by id fill slots 7 to 20. The root and slots 1 to 5 are not listed; they are
    // found by the tags set in the layout, which is why only they get setTag(null) below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_surface_view, 7);
    sViewsWithIds.put(R.id.glsurfaceview, 8);
    sViewsWithIds.put(R.id.rl_tuya, 9);
    sViewsWithIds.put(R.id.sticker_view, 10);
    sViewsWithIds.put(R.id.linearLayout6, 11);
    sViewsWithIds.put(R.id.in_progress, 12);
    sViewsWithIds.put(R.id.spend, 13);
    sViewsWithIds.put(R.id.duration, 14);
    sViewsWithIds.put(R.id.seek_bar, 15);
    sViewsWithIds.put(R.id.et_text, 16);
    sViewsWithIds.put(R.id.textView8, 17);
    sViewsWithIds.put(R.id.seekbar, 18);
    sViewsWithIds.put(R.id.textView9, 19);
    sViewsWithIds.put(R.id.view, 20);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public VbvActivitySubtitle2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns 21 entries indexed by the slots above. The private
    // constructor then casts each slot to its field type in the order the superclass constructor
    // expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private VbvActivitySubtitle2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: the include is watched as local field 0, which matches the
    // single case in onFieldChange. Slot order matters; for example, icPause comes from slot 2 and
    // icPlay from slot 1.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.EditText) bindings[16]
        , (com.marvhong.videoeffect.GlVideoView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[12]
        , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[11]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.SeekBar) bindings[15]
        , (com.xw.repo.BubbleSeekBar) bindings[18]
        , (android.widget.TextView) bindings[13]
        , (com.xiaopo.flying.sticker.StickerView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[20]
        );
    // Clears the tags used to find these views during mapping so they do not stay on the views.
    this.clColor.setTag(null);
    this.icPause.setTag(null);
    this.icPlay.setTag(null);
    // Registers the include as a child binding so that its changes and rebinds run through this
    // binding.
    setContainedBinding(this.include);
    this.ivAdd.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubmit.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit, so the first pass installs the listener on all five views
    // even if it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This assigns rather than ORs, so earlier bits are dropped; that is harmless because 0x4
    // passes the 0x6 test in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches only BR.OnClickListener, with a capital O. Any other id returns false and leaves all
    // state unchanged.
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
      // Bit 0x2 makes the next executeBindings reapply the listener. The rebind is only requested,
      // so the views change on a later pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.OnClickListener);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner so that its lifecycle-aware observers follow this screen.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only a whole-object change (BR._all) from the include sets bit 0x1 and returns true.
        // Other field ids are ignored.
        return onChangeInclude((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(com.brarefen.common.databinding.ViewToolbarBinding Include, int fieldId) {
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
      // The snapshot and clear happen under the lock, so a setter that runs during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    // Mask 0x6 covers a listener change or a full rebind. For example, flags 0x2 give 0x2 & 0x6 =
    // 2, so the listener is reapplied, while an include-only change 0x1 gives 0 and skips it. A
    // null listener removes the handlers.
    if ((dirtyFlags & 0x6L) != 0) {
      this.clColor.setOnClickListener(onClickListener);
      this.icPause.setOnClickListener(onClickListener);
      this.icPlay.setOnClickListener(onClickListener);
      this.ivAdd.setOnClickListener(onClickListener);
      this.tvSubmit.setOnClickListener(onClickListener);
    }
    // The include's pending work runs on every pass, whatever this binding's own bits are.
    executeBindingsOn(include);
  }
  // dirty flags: 0x1L include, 0x2L OnClickListener, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
