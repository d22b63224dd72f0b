package com.melnorix.leakreporter.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melnorix.leakreporter.utils.LocaleManager;

import cz.garberix.jakub.viewmodelbinding.ViewModel;
import cz.garberix.jakub.viewmodelbinding.ViewModelActivity;

/**
 * BaseViewModelActivity
 * A base activity that integrates ViewModel binding (MVVM) into the app structure.
 * Extends ViewModelActivity and applies the selected language.
 */
public abstract class BaseViewModelActivity<T extends ViewDataBinding, S extends ViewModel<T>> extends ViewModelActivity<T, S> {

    /**
     * Initialize activity and call superclass onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Apply updated language configuration when the activity is attached to the base context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Screens built on this base get the chosen language only through this override. Without
        // it they would show the device language.
        super.attachBaseContext(LocaleManager.updateLanguage(newBase));
    }
}
