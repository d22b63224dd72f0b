/*
 * Keeps the sign-up form and a User object in step in both directions, and wires the cancel text
 * view to the view model. setViewModel and setUser set bits 0x1 and 0x2 in mDirtyFlags and request
 * a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the mask under the
 * lock. It then copies the user's values into the six text inputs, points the cancel view's click
 * listener at the view model, and on a full refresh attaches a text watcher to each input. The
 * watchers write typed text back through the User setters, skipping the write when no user is set.
 */
package com.melnorix.leakreporter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.BR;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.SignUpViewModel;
import com.melnorix.leakreporter.models.User;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 8 to 15 of the bindings array. Per the constructor's casts, the lower slots
   * hold the ScrollView root at 0, the six text inputs at 1 to 6 and the cancel TextView at 7.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 8);
    sViewsWithIds.put(R.id.til_firstname, 9);
    sViewsWithIds.put(R.id.til_lastname, 10);
    sViewsWithIds.put(R.id.til_nickname, 11);
    sViewsWithIds.put(R.id.til_email, 12);
    sViewsWithIds.put(R.id.til_password, 13);
    sViewsWithIds.put(R.id.password_confirm_til, 14);
    sViewsWithIds.put(R.id.button_connexion, 15);
  }

  // views
  private final ScrollView mboundView0;

  /**
   * Cancel control: executeBindings sets its click listener from the view model, or clears it when
   * no model is set.
   */
  private final TextView mboundView7;

  // variables
  private OnClickListenerImpl mViewModelOnCancelClickedAndroidViewViewOnClickListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener edittextEmailandroidTextAttrChanged = new InverseBindingListener() {
      // Runs after the email input's text changes, once executeBindings has attached it as that
      // input's watcher.
      @Override
      public void onChange() {
          // Inverse of user.email
          //         is user.setEmail((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextEmail);
          // Reads the field once into a local, so the null check and the setter act on the same
          // object even if setUser replaces it meanwhile.
          com.melnorix.leakreporter.models.User user = mUser;
          // With no user bound, the typed text stays only in the view and is not kept anywhere
          // else.
          if (user != null) {
              user.setEmail(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  /**
   * Same write-back as the email listener, here into setFirstName from the first-name input.
   */
  private InverseBindingListener edittextFirstnameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of user.firstName
          //         is user.setFirstName((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextFirstname);
          com.melnorix.leakreporter.models.User user = mUser;
          if (user != null) {
              user.setFirstName(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  /**
   * Same write-back as the email listener, here into setLastName from the last-name input.
   */
  private InverseBindingListener edittextLastnameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of user.lastName
          //         is user.setLastName((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextLastname);
          com.melnorix.leakreporter.models.User user = mUser;
          if (user != null) {
              user.setLastName(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  /**
   * Same write-back as the email listener, here into setNickname from the nickname input.
   */
  private InverseBindingListener edittextNicknameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of user.nickname
          //         is user.setNickname((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextNickname);
          com.melnorix.leakreporter.models.User user = mUser;
          if (user != null) {
              user.setNickname(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  /**
   * Writes the password input's text into setPassword whenever that input changes.
   */
  private InverseBindingListener edittextPasswordandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of user.password
          //         is user.setPassword((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextPassword);
          com.melnorix.leakreporter.models.User user = mUser;
          if (user != null) {
              user.setPassword(((java.lang.String) (callbackArg_0)));
          }
      }
  };
  private InverseBindingListener passwordConfirmFieldandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of user.password
          //         is user.setPassword((java.lang.String) callbackArg_0)
          // The password is always the password field's text: what is typed in the confirm
          // field only stays there, to be compared with it.
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(edittextPassword);
          com.melnorix.leakreporter.models.User user = mUser;
          if (user != null) {
              user.setPassword(((java.lang.String) (callbackArg_0)));
          }
      }
  };

  /**
   * Bit 0x1 marks the view model, 0x2 the user and 0x4 a full refresh. It starts with every bit
   * set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots: 0 to 7 for the root, the inputs and the cancel view, and 8 to 15 for the
    // views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves observed slot 0, which setViewModel fills through updateRegistration. The
    // casts follow the base constructor's parameter order, not slot order.
    super(bindingComponent, root, 1
        , (Button) bindings[15]
        , (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[1]
        , (TextInputEditText) bindings[2]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[14]
        , (LinearLayout) bindings[8]
        , (TextInputLayout) bindings[12]
        , (TextInputLayout) bindings[9]
        , (TextInputLayout) bindings[10]
        , (TextInputLayout) bindings[11]
        , (TextInputLayout) bindings[13]
        );
    // Clears the tag that mapBindings read to place this view in the array, leaving the view's tag
    // free.
    this.edittextEmail.setTag(null);
    this.edittextFirstname.setTag(null);
    this.edittextLastname.setTag(null);
    this.edittextNickname.setTag(null);
    this.edittextPassword.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.passwordConfirmField.setTag(null);
    // Stores the binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Runs last, so the first rebind fills every input, sets the click listener and attaches all
    // six watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside the 0x6, 0x5 and 0x4 masks, so a full refresh runs every part of
        // executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, and again after any setter until
        // the next rebind.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Lets code that only knows BR ids set either variable; any other id returns false and changes
    // nothing.
    if (BR.user == variableId) {
      setUser((com.melnorix.leakreporter.models.User) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.melnorix.leakreporter.activities.login.SignUpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable User User) {
    this.mUser = User;
    synchronized(this) {
        // Only the user bit is set, so the next rebind refills the inputs without touching the
        // click listener or the watchers.
        mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding that user changed; requestRebind then schedules
    // executeBindings rather than running it now.
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SignUpViewModel ViewModel) {
    // Drops the observer on the previous model and observes the new one as local field 0, so its
    // notifications reach onFieldChange; passing null only drops it.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one ever registered, so any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.melnorix.leakreporter.activities.login.SignUpViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SignUpViewModel ViewModel, int fieldId) {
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
    long dirtyFlags = 0;
    // Copies and then clears the mask under the lock, so a setter that runs while views are being
    // updated leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String userNickname = null;
        java.lang.String userEmail = null;
        java.lang.String userFirstName = null;
        java.lang.String userLastName = null;
        com.melnorix.leakreporter.models.User user = mUser;
        com.melnorix.leakreporter.activities.login.SignUpViewModel viewModel = mViewModel;
        java.lang.String userPassword = null;
        OnClickListenerImpl viewModelOnCancelClickedAndroidViewViewOnClickListener = null;

        // 0x6 means user or full refresh. For example, after setUser alone the mask is 0x2: 0x2 &
        // 0x6 is 0x2, so the values are read, while 0x2 & 0x5 is 0, so the listener step is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With no user, every value stays null and the inputs below are cleared.
                if (user != null) {
                    // read user.password
                    userPassword = user.getPassword();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.nickname
                    userNickname = user.getNickname();
                    // read user.lastName
                    userLastName = user.getLastName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The listener object is created once and then only re-pointed at each new model;
                // setValue returns it because the model is not null here.
                if (viewModel != null) {
                    // read viewModel::onCancelClicked
                    viewModelOnCancelClickedAndroidViewViewOnClickListener = ((mViewModelOnCancelClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCancelClickedAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.edittextEmail, userEmail);
            TextViewBindingAdapter.setText(this.edittextFirstname, userFirstName);
            TextViewBindingAdapter.setText(this.edittextLastname, userLastName);
            TextViewBindingAdapter.setText(this.edittextNickname, userNickname);
            TextViewBindingAdapter.setText(this.edittextPassword, userPassword);
            // Both password inputs show the same user password.
            TextViewBindingAdapter.setText(this.passwordConfirmField, userPassword);
        }
        // Only a full refresh attaches watchers, so they are not attached again after later
        // changes. The texts above are set before the watchers go on, so the first fill is not
        // echoed back into the user.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edittextEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextFirstname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextFirstnameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextLastname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextLastnameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextNickname, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextNicknameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edittextPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edittextPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordConfirmField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener here removes any click handler left from an earlier view model.
            this.mboundView7.setOnClickListener(viewModelOnCancelClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; replaced each time setValue runs.
         */
        private SignUpViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener; otherwise it returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(SignUpViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view on to the model's onCancelClicked.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelClicked(view);
        }
    }
}
