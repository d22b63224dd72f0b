/*
 * Binds the main activity layout by finding the root and five id-bearing views and passing them to
 * ActivityMainBinding. Pending work is tracked in a bit mask guarded by the object's lock.
 * invalidateAll sets bit 0x2 and onChangeViewModel sets bit 0x1. executeBindings only clears the
 * mask, so a rebind changes no view. setViewModel stores the model without setting a bit or asking
 * for a rebind.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.viewmodels.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which the
   * private constructor casts to CoordinatorLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.fragment_content, 3);
    sViewsWithIds.put(R.id.hello, 4);
    sViewsWithIds.put(R.id.bottomBar, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, so
   * hasPendingBindings stays true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 and the five views listed in sViewsWithIds at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed slot, local field id 0, which is the only id onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[1]
        , (BottomNavigationView) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[4]
        , (MaterialToolbar) bindings[2]
        );
    this.coordinatorLayout.setTag(null);
    // Stores the binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any other pending bits with the full-refresh bit.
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
    // Any variable id other than BR.viewModel returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((MainViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
    // Only a whole-object change marks the view model dirty; other property ids return false.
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
    synchronized(this) {
      // Clears under the lock, so a concurrent onChangeViewModel either lands first and is cleared
      // or lands after and stays pending.
      mDirtyFlags = 0;
    }
  }
}
