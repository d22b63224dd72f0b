package com.melnorix.leakreporter.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp/activity_login, which has the same views, slots and expression as
 * layout/activity_login.
 */
public class ActivityLoginBindingSw600dpImpl extends ActivityLoginBindingImpl {

  public ActivityLoginBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
