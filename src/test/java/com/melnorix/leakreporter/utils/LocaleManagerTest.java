/*
 * Checks that LocaleManager.updateLanguage returns the same context when no language is saved.
 * When "fr" is saved, it returns a new context with French resources, while the application
 * context keeps English.
 */
package com.melnorix.leakreporter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {

    @Test
    public void appliesTheSavedLanguageOrLeavesTheDeviceOne() {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.freshInstall();
        assertSame(app, LocaleManager.updateLanguage(app));

        SharedPrefs.getInstance().setLanguage("fr");
        Context french = LocaleManager.updateLanguage(app);
        assertEquals("Paramètres", french.getString(R.string.title_settings));
        assertEquals("Settings", app.getString(R.string.title_settings));
    }
}
