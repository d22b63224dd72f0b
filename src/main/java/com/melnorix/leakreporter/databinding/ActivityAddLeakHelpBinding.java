package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.leak.AddLeakHelpViewModel;

/**
 * Typed references to the views of R.layout.activity_add_leak_help, plus a bindable viewModel.
 */
public abstract class ActivityAddLeakHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonGotIt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected AddLeakHelpViewModel mViewModel;

  protected ActivityAddLeakHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonGotIt, NestedScrollView scrollView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGotIt = buttonGotIt;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddLeakHelpViewModel viewModel);

  @Nullable
  public AddLeakHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddLeakHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLeakHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLeakHelpBinding>inflateInternal(inflater, R.layout.activity_add_leak_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLeakHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddLeakHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLeakHelpBinding>inflateInternal(inflater, R.layout.activity_add_leak_help, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_add_leak_help layout.
   */
  public static ActivityAddLeakHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLeakHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddLeakHelpBinding)bind(component, view, R.layout.activity_add_leak_help);
  }
}
