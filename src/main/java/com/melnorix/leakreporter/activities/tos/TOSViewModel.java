/*
 * Loads the terms page into the binding's web view when the view model is created. It reads
 * terms_fr.html from assets when the saved language is exactly "fr", and terms_en.html for any
 * other value.
 */
package com.melnorix.leakreporter.activities.tos;

import com.melnorix.leakreporter.databinding.ActivityTosBinding;
import com.melnorix.leakreporter.utils.ITKit;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

public class TOSViewModel extends ViewModel<ActivityTosBinding>{

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();

        String filename = "terms_";
        if (SharedPrefs.getInstance().getLanguage().equals("fr")){
            filename += "fr";
        }else{
            filename += "en";
        }

        getBinding().webview.loadDataWithBaseURL(null, ITKit.readFileFromAssets(getContext(), filename.concat(".html")), "text/html", "UTF-8", null);
    }
}
