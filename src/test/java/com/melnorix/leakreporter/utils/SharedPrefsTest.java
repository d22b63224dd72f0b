/*
 * Checks the values a new SharedPrefs returns on empty storage. It also checks that
 * resetAuthentificationData clears the token, user id, tutorial flags and last sync date, but
 * keeps the email and language.
 */
package com.melnorix.leakreporter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void defaultsOnAFreshInstall() {
        // Robolectric gives each test a new application, so this instance reads empty preferences.
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // The token defaults to null, while email and language default to "".
        assertNull(prefs.getToken());
        assertEquals("", prefs.getEmail());
        assertEquals("", prefs.getLanguage());
        assertFalse(prefs.getAcceptTOS());
        // User id -1 and pop-up count 3 are the defaults when nothing is stored.
        assertEquals(-1, prefs.getUserId());
        assertEquals(3, prefs.getPopUp());
        assertTrue(prefs.getShouldShowLeakTutorial());
        assertTrue(prefs.getShouldShowCampaignTutorial());
        assertEquals(0L, prefs.getLastSyncDate());
    }

    @Test
    public void resetAuthentificationDataClearsTheSessionButKeepsTheRest() {
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setToken("token");
        prefs.setEmail("a@b.c");
        prefs.setLanguage("fr");
        prefs.setUserId(12);
        prefs.setShouldShowLeakTutorial(false);
        prefs.setShouldShowCampaignTutorial(false);
        // Sets every value the reset touches, plus email and language, which it must leave alone.
        prefs.setLastSyncDate(1234L);

        prefs.resetAuthentificationData();

        assertNull(prefs.getToken());
        assertEquals(-1, prefs.getUserId());
        assertTrue(prefs.getShouldShowLeakTutorial());
        assertTrue(prefs.getShouldShowCampaignTutorial());
        assertEquals(0L, prefs.getLastSyncDate());
        // Email and language survive the reset.
        assertEquals("a@b.c", prefs.getEmail());
        assertEquals("fr", prefs.getLanguage());
    }
}
