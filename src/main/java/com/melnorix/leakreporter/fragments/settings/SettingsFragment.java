/*
 * Hosts the settings screen and carries out the actions that need the activity. On every resume it
 * sets the title and passes itself to its SettingsViewModel, whose button handlers call back into
 * it. It then fills in the version and nickname lines and reloads the section labels. The options
 * menu handles logout and share. Contact, disclaimer and language-change actions go through
 * MainActivity or TOSActivity.
 */
package com.melnorix.leakreporter.fragments.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.tos.TOSActivity;
import com.melnorix.leakreporter.databinding.FragmentSettingsBinding;
import com.melnorix.leakreporter.models.User;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.RealmHelper;

import cz.garberix.jakub.viewmodelbinding.ViewModelBindingConfig;
import cz.garberix.jakub.viewmodelbinding.ViewModelFragment;

public class SettingsFragment extends ViewModelFragment<FragmentSettingsBinding, SettingsViewModel> {

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelBindingConfig<SettingsViewModel> getViewModelBindingConfig() {
        return new ViewModelBindingConfig<>(R.layout.fragment_settings, SettingsViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).setTitle(R.string.title_settings);
            ((MainActivity)getActivity()).setHomeEnable(false);
        }

        // This runs on every resume, so the view model always points at the current fragment
        // instance; its button handlers do nothing while the field is null.
        getViewModel().fragment = this;

        try {
            // Reads the versionName of this app's own package, where flag 0 asks for no extra
            // package data. If a NameNotFoundException occurs, only the stack trace is printed and
            // the version text keeps its layout value.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            getBinding().versionTextView.setText(getString(R.string.settings_version) + ": " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        User user = RealmHelper.getInstance().getCurrentUser();
        // With no stored user, the nickname line keeps its layout text.
        if(user != null) {
            getBinding().pseudoTextView.setText(getString(R.string.settings_nickname) + ": " + user.getNickname());
        }
        // Reloads the three section labels from string resources each time the screen resumes.
        getViewModel().setLocale();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for the two handled items ends the event here; any other item falls
        // through to the default handling.
        if(item.getItemId() == R.id.action_logout) {
            ((MainActivity)getActivity()).logoutUser();
            return true;
        }else if (item.getItemId() == R.id.action_share){
                AppUtils.shareApplication(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void onLocalChanged()
    {
        ((MainActivity)getActivity()).languageHasBeenUpdated();
    }

    public void onContactUsButtonPressed(){
        MainActivity activity = ((MainActivity)getActivity());
        if(activity!=null){
            activity.pushFragment(ContactsFragment.newInstance());
        }
    }

    public void onDisclamerButtonPressed(){
        startActivity(TOSActivity.newIntent(getContext(), false));
    }
}
