/*
 * Contract for a screen bound to a ViewModel: it exposes its context, activity, binding, argument
 * bundle and binding config, and starts activities for results.
 */
package cz.garberix.jakub.viewmodelbinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

public interface ViewInterface<T extends ViewDataBinding, S extends ViewModel> {

    Context getContext();

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);

    void startActivityForResult(Intent intent, int requestCode, Bundle options);

    ViewModelBindingConfig<S> getViewModelBindingConfig();

    T getBinding();

    /**
     * ViewModelActivity returns its intent's extras, or null without an intent.
     */
    Bundle getBundle();
}
