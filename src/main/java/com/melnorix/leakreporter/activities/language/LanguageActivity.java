/*
 * First-run screen where the user picks a language; LanguageViewModel stores the choice and calls
 * didChooseLanguage, which moves on to login or to the terms of service.
 */
package com.melnorix.leakreporter.activities.language;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.activities.tos.TOSActivity;
import com.melnorix.leakreporter.databinding.ActivityLanguageBinding;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModelActivity;
import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;

public class LanguageActivity extends ViewModelActivity<ActivityLanguageBinding, LanguageViewModel> {

    public static Intent newIntent(Context context) {
        return new Intent(context, LanguageActivity.class);
    }

    @Override
    public ViewModelBindingConfig<LanguageViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.activity_language, LanguageViewModel.class);
    }

    public void didChooseLanguage() {
        goNextStep();
    }

    public void goNextStep() {
        // The terms screen is skipped when SharedPrefs says the terms were already accepted. This
        // activity is not finished, so Back returns here.
        Intent intent = SharedPrefs.getInstance().getAcceptTOS() ? LoginActivity.newIntent(this) : TOSActivity.newIntent(this, true);
        startActivity(intent);
    }

    @Override
    protected View getViewForInsetsPadding() {
        // Returns the binding's scroll view as the view the parent class pads for window insets.
        return getViewModel().getBinding().scrollView;
    }
}
