/*
 * Empty view model for the add-leak help screen; it adds nothing to the base behavior.
 */
package com.melnorix.leakreporter.activities.leak;

import com.melnorix.leakreporter.databinding.ActivityAddLeakHelpBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

public class AddLeakHelpViewModel extends ViewModel<ActivityAddLeakHelpBinding> {

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();
    }
}
