/*
 * Connects an inflated activity_tos view tree to its binding object: the public constructor has
 * mapBindings collect the root, the toolbar and the web view into a three-slot array, and the
 * private constructor passes slots 1 and 2 to the superclass fields. The dirty flags only record
 * whether a pass is pending, because a pass reads nothing.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.tos.TOSViewModel;

/**
 * The layout binds no expressions. TOSViewModel loads the terms into the web view itself.
 */
public class ActivityTosBindingImpl extends ActivityTosBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, found by its tag; slots 1 and 2 are the toolbar and the web view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.webview, 2);
  }

  @NonNull
  private final ViewGroup mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityTosBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the size of the bindings array, covering slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityTosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 tells the superclass how many observed local fields to reserve; onFieldChange handles
    // only index 0.
    super(bindingComponent, root, 1
        , (Toolbar) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (ViewGroup) bindings[0];
    // The root's tag has served to find slot 0, so it is cleared before setRootTag attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flags so that a first pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 instead of OR-ing it drops any pending view-model bit; either value makes
        // hasPendingBindings return true.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TOSViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TOSViewModel ViewModel) {
    // Only stores the reference read by getViewModel; it registers no observer, sets no dirty bit
    // and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((TOSViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(TOSViewModel ViewModel, int fieldId) {
    // BR._all reports that every property changed; any other property id returns false and
    // schedules nothing.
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
    // The layout binds no expressions, so a pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
