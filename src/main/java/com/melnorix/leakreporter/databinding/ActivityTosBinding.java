/*
 * Exposes the terms-of-service screen's toolbar and web view as typed fields and holds a bindable
 * TOSViewModel. The static inflate and bind methods pass R.layout.activity_tos to ViewDataBinding,
 * which returns the concrete subclass built over that layout. That subclass implements
 * setViewModel, and getViewModel returns whatever it last stored, or null before it runs.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.tos.TOSViewModel;

public abstract class ActivityTosBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected TOSViewModel mViewModel;

  /**
   * Only stores the toolbar and web view the subclass has already found and cast.
   */
  protected ActivityTosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable TOSViewModel viewModel);

  @Nullable
  public TOSViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTosBinding>inflateInternal(inflater, R.layout.activity_tos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTosBinding>inflateInternal(inflater, R.layout.activity_tos, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_tos instead of inflating a new one.
   */
  public static ActivityTosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTosBinding)bind(component, view, R.layout.activity_tos);
  }
}
