/*
 * Exposes the sign-up form's views as typed fields and holds two bindable values: the
 * SignUpViewModel and the User the form edits. The static inflate and bind methods pass
 * R.layout.activity_sign_up to ViewDataBinding, which returns the concrete subclass built over
 * that layout. That subclass implements setViewModel and setUser, and it keeps the text inputs and
 * the user in step in both directions. The getters return whatever those setters last stored, or
 * null before they run.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.SignUpViewModel;
import com.melnorix.leakreporter.models.User;

/**
 * Callers hold this abstract type; when the form is refilled after setUser or setViewModel is
 * decided by the subclass.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConnexion;

  @NonNull
  public final TextInputEditText edittextEmail;

  @NonNull
  public final TextInputEditText edittextFirstname;

  @NonNull
  public final TextInputEditText edittextLastname;

  @NonNull
  public final TextInputEditText edittextNickname;

  @NonNull
  public final TextInputEditText edittextPassword;

  /**
   * Second password input; the subclass fills it with the same user password it puts in
   * edittextPassword.
   */
  @NonNull
  public final TextInputEditText passwordConfirmField;

  @NonNull
  public final TextInputLayout passwordConfirmTil;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstname;

  @NonNull
  public final TextInputLayout tilLastname;

  @NonNull
  public final TextInputLayout tilNickname;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Null until setViewModel runs; the subclass also registers it as observed slot 0, so its change
   * notifications can trigger a rebind.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * The object the form edits: its values fill the inputs, and typed text is written back through
   * its setters, but only while it is not null.
   */
  @Bindable
  protected User mUser;

  /**
   * Only stores the views it is given; the subclass picks each one out of its bindings array by
   * slot and casts it before calling this.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonConnexion, TextInputEditText edittextEmail, TextInputEditText edittextFirstname,
      TextInputEditText edittextLastname, TextInputEditText edittextNickname,
      TextInputEditText edittextPassword, TextInputEditText passwordConfirmField,
      TextInputLayout passwordConfirmTil, LinearLayout scrollView, TextInputLayout tilEmail,
      TextInputLayout tilFirstname, TextInputLayout tilLastname, TextInputLayout tilNickname,
      TextInputLayout tilPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnexion = buttonConnexion;
    this.edittextEmail = edittextEmail;
    this.edittextFirstname = edittextFirstname;
    this.edittextLastname = edittextLastname;
    this.edittextNickname = edittextNickname;
    this.edittextPassword = edittextPassword;
    this.passwordConfirmField = passwordConfirmField;
    this.passwordConfirmTil = passwordConfirmTil;
    this.scrollView = scrollView;
    this.tilEmail = tilEmail;
    this.tilFirstname = tilFirstname;
    this.tilLastname = tilLastname;
    this.tilNickname = tilNickname;
    this.tilPassword = tilPassword;
  }

  /**
   * Implemented by the subclass, which also wires the cancel control's click listener to the
   * model.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which marks the user dirty and requests a rebind so the inputs
   * are refilled from it.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component in place of
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_sign_up, reusing its views instead of inflating
   * new ones.
   */
  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
