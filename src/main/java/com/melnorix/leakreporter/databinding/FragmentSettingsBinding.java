/*
 * Holds the six text views of fragment_settings as public fields and a bindable SettingsViewModel
 * reference, leaving setViewModel to a concrete subclass. Callers get an instance through inflate
 * or bind; the overloads without a component forward DataBindingUtil's default component to
 * deprecated overloads that call ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.fragments.settings.SettingsViewModel;

/**
 * Holds the views of R.layout.fragment_settings and its SettingsViewModel.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView pseudoTextView;

  @NonNull
  public final TextView textViewLanguage;

  @NonNull
  public final TextView versionTextView;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of field name, so a subclass must pass its casts
   * in that order or views land in the wrong fields.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactUs, TextView disclaimer, TextView language, TextView pseudoTextView,
      TextView textViewLanguage, TextView versionTextView) {
    // _localFieldCount sizes the superclass's table of observed objects; a subclass that registers
    // the view model at index 0 needs at least 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUs = contactUs;
    this.disclaimer = disclaimer;
    this.language = language;
    this.pseudoTextView = pseudoTextView;
    this.textViewLanguage = textViewLanguage;
    this.versionTextView = versionTextView;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated fragment_settings layout.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id; the cast holds only if the binding
    // created for that layout is a FragmentSettingsBinding.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
