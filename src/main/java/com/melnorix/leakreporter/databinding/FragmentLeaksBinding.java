/*
 * Base binding for the leaks list layout. It holds the layout's six views and the leaks view
 * model, and offers static factories that inflate or bind fragment_leaks. A subclass supplies
 * setViewModel and the observing logic. Factories without a component argument pass
 * DataBindingUtil's default component.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.leaks.LeaksViewModel;

public abstract class FragmentLeaksBinding extends ViewDataBinding {

  public final ImageView emptyView;
  public final FloatingActionButton fab;
  public final TextView fingerPressed;
  public final RecyclerView recyclerView;
  public final ImageView round;
  public final Button understood;

  /**
   * The subclass's setViewModel stores this and getViewModel reads it back. It is null until a
   * view model is set.
   */
  @Bindable
  protected LeaksViewModel mViewModel;

  protected FragmentLeaksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyView, FloatingActionButton fab, TextView fingerPressed,
      RecyclerView recyclerView, ImageView round, Button understood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fab = fab;
    this.fingerPressed = fingerPressed;
    this.recyclerView = recyclerView;
    this.round = round;
    this.understood = understood;
  }

  public abstract void setViewModel(@Nullable LeaksViewModel viewModel);

  @Nullable
  public LeaksViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_leaks with the default component. root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentLeaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLeaksBinding>inflateInternal(inflater, R.layout.fragment_leaks, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentLeaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLeaksBinding>inflateInternal(inflater, R.layout.fragment_leaks, null, false, bindingComponent);
  }
  /**
   * Wraps a view already inflated from fragment_leaks, using the default component. The cast
   * relies on the view coming from that layout.
   */
  public static FragmentLeaksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentLeaksBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentLeaksBinding)bind(bindingComponent, view, R.layout.fragment_leaks);
  }
}
