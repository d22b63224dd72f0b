/*
 * Turns each language button's String tag into a label and a click action: the label is the
 * language's name in that language, and a click saves the tag as the app language and hands
 * control back to LanguageActivity.
 */
package com.melnorix.leakreporter.activities.language;

import android.view.View;
import android.widget.Button;

import com.melnorix.leakreporter.databinding.ActivityLanguageBinding;
import com.melnorix.leakreporter.utils.SharedPrefs;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

import java.util.Locale;

public class LanguageViewModel extends ViewModel<ActivityLanguageBinding> {
    /**
     * Shared by all eight buttons; the tag read here is the same code setupButton used for the
     * label. The cast requires the host activity to be LanguageActivity.
     */
    private View.OnClickListener onClickListener = view -> {
        String language = (String)view.getTag();
        SharedPrefs.getInstance().setLanguage(language);
        ((LanguageActivity)getActivity()).didChooseLanguage();
    };

    @Override
    public void onViewAttached(boolean firstCall) {
        super.onViewAttached(firstCall);

        setupButton(getBinding().frenchButton);
        setupButton(getBinding().englishButton);
        setupButton(getBinding().germanButton);
        setupButton(getBinding().italianButton);
        setupButton(getBinding().polishButton);
        setupButton(getBinding().turkishButton);
        setupButton(getBinding().russianButton);
        setupButton(getBinding().swedishButton);
    }

    private void setupButton(Button button) {
        // A tag such as "fr" gives the label "français", because the locale names itself in its
        // own language.
        Locale loc = new Locale((String)button.getTag());

        button.setText(loc.getDisplayLanguage(loc));
        button.setOnClickListener(onClickListener);
    }
}
