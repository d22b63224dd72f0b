package com.melnorix.leakreporter.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language saved in SharedPrefs to a context.
 */
public class LocaleManager {

    /**
     * Returns a context whose configuration carries the saved language, or the context unchanged
     * when no language has been chosen yet (the device language then applies).
     */
    public static Context updateLanguage(Context pContext) {
        String language = SharedPrefs.getInstance().getLanguage();
        if (language == null || language.isEmpty()) {
            return pContext;
        }

        Locale locale = new Locale(language.toLowerCase());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(pContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        return pContext.createConfigurationContext(configuration);
    }
}
