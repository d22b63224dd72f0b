package com.melnorix.leakreporter.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits how many characters may follow the first '.' or ','. When `digit` is not -1 and no
 * separator exists yet, a plain insertion other than a separator once the text is `digit` long
 * gets a '.' put in front of it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;
    private final int digit;

    public DecimalDigitsInputFilter(int decimalDigits, int digit) {
        this.decimalDigits = decimalDigits;
        this.digit = digit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {

        // Look for the dot either comma position
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            // Both '.' and ',' count as the separator, and only the first one found is used.
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        if (dotPos >= 0) {

            // protects against many dots
            if (!source.equals(".") && !source.equals(",")) {
                // An edit that ends at or before the separator is in the integer part, so it
                // passes unchanged.
                if (dend <= dotPos) {
                    return null;
                }
                // The count includes the separator. For example, "12.3" with decimalDigits 2 gives
                // 4 - 2 = 2, so one more decimal is accepted.
                if (len - dotPos <= decimalDigits) {
                    return null;
                }
            }
            // A second separator is always dropped, and so is any decimal beyond the limit.
            return "";
        }

        // `dend <= dstart` means nothing is selected. For example, with digit 3, typing "4" after
        // "123" yields "123.4"; a separator typed there is kept as it is.
        if (digit != -1 && len >= digit && dend <= dstart && !source.equals(".") && !source.equals(",")) {
            return "." + source;
        }

        return null;
    }

}
