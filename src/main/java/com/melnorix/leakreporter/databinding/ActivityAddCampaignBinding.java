/*
 * Declares the typed binding for the activity_add_campaign layout. It has one final field per view
 * with an id, plus two bindable variables: a Campaign and an AddCampaignViewModel. Callers get an
 * instance through inflate, which builds the view tree from the layout id via
 * ViewDataBinding.inflateInternal, or through bind on a view already inflated from that layout.
 * The variable setters are abstract, so the subclass can mark what changed and schedule a rebind.
 * The getters return whatever those setters last stored.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.campaign.AddCampaignViewModel;
import com.melnorix.leakreporter.models.Campaign;

/**
 * Keeps the view references here, while the subclass decides how variable changes reach those
 * views.
 */
public abstract class ActivityAddCampaignBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddgas;

  @NonNull
  public final Button buttonHelp;

  @NonNull
  public final TextInputEditText inputCompressedAir;

  @NonNull
  public final TextInputEditText inputDevise;

  @NonNull
  public final TextInputEditText inputHour;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputPower;

  @NonNull
  public final TextInputEditText inputUnit;

  @NonNull
  public final TextInputEditText inputUnit2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchAuto;

  @NonNull
  public final SwitchCompat switchManu;

  @NonNull
  public final TextInputLayout tilCompressedAir;

  @NonNull
  public final TextInputLayout tilDevise;

  @NonNull
  public final TextInputLayout tilHour;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPower;

  @NonNull
  public final TextInputLayout tilUnit;

  @NonNull
  public final TextInputLayout tilUnit2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Written by the subclass's setCampaign and read back by getCampaign; both may be null.
   */
  @Bindable
  protected Campaign mCampaign;

  /**
   * Written by the subclass's setViewModel, which also observes it for change notifications.
   */
  @Bindable
  protected AddCampaignViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
   * already cast from the mapped bindings array and are stored unchanged.
   */
  protected ActivityAddCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAddgas, Button buttonHelp, TextInputEditText inputCompressedAir,
      TextInputEditText inputDevise, TextInputEditText inputHour, TextInputEditText inputName,
      TextInputEditText inputPower, TextInputEditText inputUnit, TextInputEditText inputUnit2,
      RecyclerView recyclerview, NestedScrollView scrollView, SwitchCompat switchAuto,
      SwitchCompat switchManu, TextInputLayout tilCompressedAir, TextInputLayout tilDevise,
      TextInputLayout tilHour, TextInputLayout tilName, TextInputLayout tilPower,
      TextInputLayout tilUnit, TextInputLayout tilUnit2, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddgas = buttonAddgas;
    this.buttonHelp = buttonHelp;
    this.inputCompressedAir = inputCompressedAir;
    this.inputDevise = inputDevise;
    this.inputHour = inputHour;
    this.inputName = inputName;
    this.inputPower = inputPower;
    this.inputUnit = inputUnit;
    this.inputUnit2 = inputUnit2;
    this.recyclerview = recyclerview;
    this.scrollView = scrollView;
    this.switchAuto = switchAuto;
    this.switchManu = switchManu;
    this.tilCompressedAir = tilCompressedAir;
    this.tilDevise = tilDevise;
    this.tilHour = tilHour;
    this.tilName = tilName;
    this.tilPower = tilPower;
    this.tilUnit = tilUnit;
    this.tilUnit2 = tilUnit2;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model and schedule a rebind so the help button's click handler
   * follows it.
   */
  public abstract void setViewModel(@Nullable AddCampaignViewModel viewModel);

  @Nullable
  public AddCampaignViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations must store the campaign and schedule a rebind so the name, devise and unit
   * inputs show its values.
   */
  public abstract void setCampaign(@Nullable Campaign campaign);

  @Nullable
  public Campaign getCampaign() {
    return mCampaign;
  }

  @NonNull
  public static ActivityAddCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: root supplies layout parameters, and
    // the new view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddCampaignBinding>inflateInternal(inflater, R.layout.activity_add_campaign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, via the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityAddCampaignBinding>inflateInternal(inflater, R.layout.activity_add_campaign, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_add_campaign for the cast in the next
   * overload to succeed.
   */
  public static ActivityAddCampaignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCampaignBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id on the existing view instead of
    // inflating a new one.
    return (ActivityAddCampaignBinding)bind(component, view, R.layout.activity_add_campaign);
  }
}
