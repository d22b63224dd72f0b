package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.language.LanguageViewModel;

/**
 * The layout binds no expressions. LanguageViewModel sets the text and click of every button.
 */
public class ActivityLanguageBindingImpl extends ActivityLanguageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root ScrollView, found by its tag. Slots 1 to 8 are the language buttons, found
   * by id.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frenchButton, 1);
    sViewsWithIds.put(R.id.englishButton, 2);
    sViewsWithIds.put(R.id.germanButton, 3);
    sViewsWithIds.put(R.id.italianButton, 4);
    sViewsWithIds.put(R.id.polishButton, 5);
    sViewsWithIds.put(R.id.russianButton, 6);
    sViewsWithIds.put(R.id.turkishButton, 7);
    sViewsWithIds.put(R.id.swedishButton, 8);
  }

  private long mDirtyFlags = -1L;

  public ActivityLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (Button) bindings[2]
        , (Button) bindings[1]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (ScrollView) bindings[0]
        , (Button) bindings[8]
        , (Button) bindings[7]
        );
    // Only the root's tag is cleared: each button's tag is its language code.
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((LanguageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LanguageViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LanguageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LanguageViewModel ViewModel, int fieldId) {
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
