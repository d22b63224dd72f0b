/*
 * Abstract base binding for fragment_campaigns. It holds six views as public final fields set once
 * by the constructor, plus the nullable view model field. The static inflate overloads build a
 * fresh view tree from R.layout.fragment_campaigns through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a root that is already inflated. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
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
import com.melnorix.leakreporter.fragments.campaigns.CampaignsViewModel;

/**
 * Holds the views of fragment_campaigns and its CampaignsViewModel. The subclass performs the
 * actual binding.
 */
public abstract class FragmentCampaignsBinding extends ViewDataBinding {

  /**
   * The subclass passes these views in from its bindings array, in this constructor's parameter
   * order, and they are never reassigned.
   */
  public final ImageView emptyView;
  public final TextView fingerPressed;
  public final FloatingActionButton floatingButton;
  public final RecyclerView recyclerView;
  public final ImageView round;
  public final Button understood;

  /**
   * Null until setViewModel runs. The subclass reports each change with
   * notifyPropertyChanged(BR.viewModel).
   */
  @Bindable
  protected CampaignsViewModel mViewModel;

  protected FragmentCampaignsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyView, TextView fingerPressed, FloatingActionButton floatingButton,
      RecyclerView recyclerView, ImageView round, Button understood) {
    // _localFieldCount is the number of observable slots the binding can watch; the subclass
    // passes 1, for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.fingerPressed = fingerPressed;
    this.floatingButton = floatingButton;
    this.recyclerView = recyclerView;
    this.round = round;
    this.understood = understood;
  }

  public abstract void setViewModel(@Nullable CampaignsViewModel viewModel);

  @Nullable
  public CampaignsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<FragmentCampaignsBinding>inflateInternal(inflater, R.layout.fragment_campaigns, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null root and false yield a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentCampaignsBinding>inflateInternal(inflater, R.layout.fragment_campaigns, null, false, bindingComponent);
  }
  /**
   * The view must be the root of an inflated fragment_campaigns layout.
   */
  public static FragmentCampaignsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentCampaignsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding's static bind builds the binding for the view from the layout id, so the
    // cast holds for a fragment_campaigns root.
    return (FragmentCampaignsBinding)bind(bindingComponent, view, R.layout.fragment_campaigns);
  }
}
