/*
 * Declares the inflate and bind entry points for fragment_contacts and a bindable
 * ContactsViewModel reference that a concrete subclass fills through setViewModel. Each overload
 * without a component passes DataBindingUtil's default component to the deprecated overload that
 * takes one, which calls ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.settings.ContactsViewModel;

/**
 * Binding of R.layout.fragment_contacts. None of its views has an id, so there are no view fields:
 * the subclass keeps the rows it binds to the ContactsViewModel handlers.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {

  /**
   * Bindable lets notifyPropertyChanged report a change of this field under the generated
   * viewModel id.
   */
  @Bindable
  protected ContactsViewModel mViewModel;

  /**
   * With no view fields, the constructor only passes the component, the root and the
   * observed-field count up.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ContactsViewModel viewModel);

  @Nullable
  public ContactsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated fragment_contacts layout.
   */
  public static FragmentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for the fragment_contacts layout is a
    // FragmentContactsBinding.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
