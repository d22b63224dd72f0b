package com.melnorix.leakreporter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.language.LanguageViewModel;

/**
 * Holds the language buttons of R.layout.activity_language and its root ScrollView. Each button's
 * tag is its language code, which LanguageViewModel reads, so the binding never clears it.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final Button englishButton;

  @NonNull
  public final Button frenchButton;

  @NonNull
  public final Button germanButton;

  @NonNull
  public final Button italianButton;

  @NonNull
  public final Button polishButton;

  @NonNull
  public final Button russianButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button swedishButton;

  @NonNull
  public final Button turkishButton;

  @Bindable
  protected LanguageViewModel mViewModel;

  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button englishButton, Button frenchButton, Button germanButton, Button italianButton,
      Button polishButton, Button russianButton, ScrollView scrollView, Button swedishButton,
      Button turkishButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.englishButton = englishButton;
    this.frenchButton = frenchButton;
    this.germanButton = germanButton;
    this.italianButton = italianButton;
    this.polishButton = polishButton;
    this.russianButton = russianButton;
    this.scrollView = scrollView;
    this.swedishButton = swedishButton;
    this.turkishButton = turkishButton;
  }

  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_language layout.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
