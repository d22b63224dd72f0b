package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.LoginViewModel;

/**
 * Binding of layout/activity_login. Only the "forgot password" text (slot 1) has an expression:
 * its click goes to LoginViewModel.onForgotClicked. The connect and sign-in buttons are wired by
 * the view model itself. Dirty bits are 0x1 for the view model and 0x2 for a full refresh.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 2 to 6 hold views with ids but no binding expression. Slots 0 and 1 are the root and the
   * "forgot password" text.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.logoContainer, 2);
    sViewsWithIds.put(R.id.edittext_email, 3);
    sViewsWithIds.put(R.id.edittext_password, 4);
    sViewsWithIds.put(R.id.button_connexion, 5);
    sViewsWithIds.put(R.id.button_signin, 6);
  }

  // views
  @NonNull
  private final ViewGroup mboundView0;
  @NonNull
  private final TextView mboundView1;

  private OnClickListenerImpl mViewModelOnForgotClickedAndroidViewViewOnClickListener;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 is the size of the bindings array, covering indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((LoginViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melnorix.leakreporter.activities.login.LoginViewModel viewModel = mViewModel;
    OnClickListenerImpl viewModelOnForgotClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null view model leaves the listener null, which detaches the click below.
        if (viewModel != null) {
            if (mViewModelOnForgotClickedAndroidViewViewOnClickListener == null) {
                mViewModelOnForgotClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            viewModelOnForgotClickedAndroidViewViewOnClickListener = mViewModelOnForgotClickedAndroidViewViewOnClickListener.setValue(viewModel);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(viewModelOnForgotClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {

    private com.melnorix.leakreporter.activities.login.LoginViewModel value;

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onForgotClicked(arg0);
    }

    /**
     * Returns null for a null view model so the caller clears the click.
     */
    public OnClickListenerImpl setValue(com.melnorix.leakreporter.activities.login.LoginViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
  }



  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order: button_connexion 5, button_signin 6,
    // edittext_email 3, edittext_password 4, logoContainer 2.
    super(bindingComponent, root, 1
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[4]
        , (ViewGroup) bindings[2]
        );
    this.mboundView0 = (ViewGroup) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
