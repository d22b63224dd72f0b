/*
 * Empty ViewModel subclass; its binding type parameter isn't passed to ViewModel.
 */
package com.melnorix.leakreporter.viewmodels;

import androidx.databinding.ViewDataBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

public class BaseViewModel<T extends ViewDataBinding> extends ViewModel {
}
