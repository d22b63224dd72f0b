package com.melnorix.leakreporter.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsInputFilter implements InputFilter {

    private final int maxDigits;

    public DigitsInputFilter( int maxDigits) {
        this.maxDigits = maxDigits;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {

        int len = dest.length() + source.length();

        // The current text plus the incoming text must stay within maxDigits characters.
        // Otherwise the whole input is dropped, replacements included.
        if (len <= maxDigits) {
            return null;
        }


        return "";
    }

}
