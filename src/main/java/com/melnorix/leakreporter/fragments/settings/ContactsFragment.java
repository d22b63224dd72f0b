/*
 * Shows the contacts screen by binding fragment_contacts to a ContactsViewModel through the
 * view-model binding library. On each resume it sets the title and turns on the home button of the
 * host activity.
 */
package com.melnorix.leakreporter.fragments.settings;

import android.os.Bundle;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.databinding.FragmentContactsBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

public class ContactsFragment extends ViewModelFragment<FragmentContactsBinding, ContactsViewModel> {


    /**
     * The argument bundle is empty, so the fragment receives no setup data.
     */
    public static ContactsFragment newInstance() {
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelBindingConfig<ContactsViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.fragment_contacts, ContactsViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast is guarded, so with any other host activity the title and home button stay as
        // they are.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).setTitle(R.string.title_contacts);
            ((MainActivity)getActivity()).setHomeEnable(true);
        }
    }
}
