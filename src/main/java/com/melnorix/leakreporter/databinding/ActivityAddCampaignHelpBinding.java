/*
 * Declares the typed binding for the activity_add_campaign_help layout: five view fields and one
 * bindable AddCampaignHelpViewModel. Instances come from inflate, which builds the view tree from
 * the layout id, or from bind on a view already inflated from that layout. The setter is abstract,
 * and the getter returns the stored model.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.campaign.AddCampaignHelpViewModel;

public abstract class ActivityAddCampaignHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonGotIt;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollingContent;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; may be null.
   */
  @Bindable
  protected AddCampaignHelpViewModel mViewModel;

  /**
   * _localFieldCount sizes the subclass's observable slots; the five views arrive already cast
   * from the mapped bindings array.
   */
  protected ActivityAddCampaignHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonGotIt, TextView infoTextView, NestedScrollView scrollView,
      LinearLayout scrollingContent, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGotIt = buttonGotIt;
    this.infoTextView = infoTextView;
    this.scrollView = scrollView;
    this.scrollingContent = scrollingContent;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model for later reads through getViewModel.
   */
  public abstract void setViewModel(@Nullable AddCampaignHelpViewModel viewModel);

  @Nullable
  public AddCampaignHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddCampaignHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCampaignHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, the new view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityAddCampaignHelpBinding>inflateInternal(inflater, R.layout.activity_add_campaign_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCampaignHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCampaignHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityAddCampaignHelpBinding>inflateInternal(inflater, R.layout.activity_add_campaign_help, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_add_campaign_help for the cast below to
   * succeed.
   */
  public static ActivityAddCampaignHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCampaignHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding on the existing view for this layout id instead of inflating a new one.
    return (ActivityAddCampaignHelpBinding)bind(component, view, R.layout.activity_add_campaign_help);
  }
}
