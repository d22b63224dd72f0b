/*
 * Drives the settings widgets: it shows the stored language, offers a single-choice dialog to
 * change it, relabels sections and forwards button taps to its SettingsFragment. Those taps do
 * nothing until the public fragment field is set. A language change is saved locally, sent to the
 * server and reported to the fragment. Account deletion goes through a dialog, then a server call,
 * and ends in logout or an error dialog.
 */
package com.melnorix.leakreporter.fragments.settings;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.BuildConfig;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.FragmentSettingsBinding;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.network.ResponseCallback;
import com.melnorix.leakreporter.utils.AppUtils;
import com.melnorix.leakreporter.utils.DialogUtils;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SettingsViewModel extends ViewModel<FragmentSettingsBinding> {

    public SettingsFragment fragment;

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();
    }
    /**
     * Names the stored language code in its own language; for example, the code "fr" gives
     * "français".
     */
    private void showCurrentLanguage() {
        String currentLang = SharedPrefs.getInstance().getLanguage();
        Locale loc = new Locale(currentLang);
        String currentLanguage = loc.getDisplayName(loc);
        getBinding().textViewLanguage.setText(currentLanguage);
    }

    @Override
    public void onViewAttached(boolean firstAttachment) {
        super.onViewAttached(firstAttachment);
        showCurrentLanguage();
        getBinding().textViewLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageSelectionDialog();
            }
        });
    }
    private void showLanguageSelectionDialog()
    {
        // Names are built in the order of BuildConfig.AVAILABLE_LOCALES, so dialog position
        // "which" maps straight back to a code in langsCodes.
        final List<String> langsCodes = Arrays.asList(BuildConfig.AVAILABLE_LOCALES);
        List<String> translatedLoc = new ArrayList<>();
        String loc;
        for (String lang : langsCodes){
            Locale locale = new Locale(lang);
            loc = locale.getDisplayLanguage(locale);
            // Make first letter of a string upper case in a locale-specific way
            String firstUpper = loc.substring(0, 1).toUpperCase(locale) + loc.substring( 1 );
            // For example, "fr" yields "français", which is stored as "Français".
            translatedLoc.add(firstUpper);
        }
        final String selectedLang = SharedPrefs.getInstance().getLanguage();
        // indexOf gives -1 when the stored code is not among the available ones.
        int selectedItem = langsCodes.indexOf(selectedLang);
        new MaterialDialog.Builder(getContext())
                .title(R.string.settings_language)
                .items(translatedLoc)
                .itemsCallbackSingleChoice(selectedItem, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        String lang = langsCodes.get(which);
                        if(!lang.equals(SharedPrefs.getInstance().getLanguage())){
                            // A connection is required because the new code is also sent to the
                            // server; offline, an error dialog appears and nothing is saved.
                            if(AppUtils.hasInternetConnection(getContext())) {
                                SharedPrefs.getInstance().setLanguage(lang);
                                // The empty ResponseCallback ignores the server's answer, so the
                                // local setting stays even if that call fails.
                                ApiRetriever.getInstance().updateLanguage(lang, new ResponseCallback() {});
                                SharedPrefs.getInstance().setPopUp(0);
                                if(fragment != null){
                                    fragment.onLocalChanged();
                                }
                                return true;
                            }else{
                                DialogUtils.showErrorDialog(getContext(), R.string.dialog_error_no_internet);
                            }
                        }
                        return false;
                    }
                })
                .show();
    }
    /**
     * Package-private; SettingsFragment calls it on every resume.
     */
    void setLocale(){
        getBinding().disclaimer.setText(getString(R.string.settings_disclaimer));
        getBinding().contactUs.setText(getString(R.string.settings_contact_us));
        getBinding().language.setText(getString(R.string.settings_language));
    }

    public void onContactUsButtonPressed(View v){
        if(fragment != null){
            fragment.onContactUsButtonPressed();
        }
    }

    public void onDisclamerButtonPressed(View v){
        if(fragment != null){
            fragment.onDisclamerButtonPressed();
        }
    }

    /**
     * The lambda passed to showSimpleDialog sends the delete request. On success the user is
     * logged out; on failure the server's message is shown. Both steps ignore any exception they
     * throw.
     */
    public void onDeleteAccountPressed(View v){
        DialogUtils.showSimpleDialog(getContext(), getString(R.string.settings_delete_account), getString(R.string.settings_delete_message),
                getString(android.R.string.cancel), getString(android.R.string.ok), (dialog, which) ->
            ApiRetriever.getInstance().deleteUserAccount(new ResponseCallback() {
                @Override
                public void onSuccess(String response, int code) {
                    super.onSuccess(response, code);
                    try {
                        AppUtils.logout(getActivity());
                    }catch (Exception ignored){}
                }

                @Override
                public void onFailure(String errorMessage, int code) {
                    super.onFailure(errorMessage, code);
                    try {
                        DialogUtils.showErrorDialog(getContext(), errorMessage);
                    }catch (Exception ignored){}
                }
            })
        );
    }




}
