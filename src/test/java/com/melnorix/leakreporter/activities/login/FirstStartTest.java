/*
 * Drives a fresh install through the first-start screens in the order a user meets them. The
 * language screen stores the chosen language and hands over to the terms screen, whose web view
 * shows the terms text. Accepting the terms stores the acceptance and opens the login form.
 * TestApp.follow picks up the activity each screen started, so the steps only work in this order.
 */
package com.melnorix.leakreporter.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.language.LanguageActivity;
import com.melnorix.leakreporter.activities.tos.TOSActivity;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First start, after the launcher (StartTest): language picker, forced terms, login form. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void aLanguageThenTheTermsLeadToTheLoginForm() {
        TestApp.freshInstall();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        language.getBinding().englishButton.performClick();
        // The stored language is checked straight after the click, before the next screen is
        // followed.
        assertEquals("en", SharedPrefs.getInstance().getLanguage());
        TOSActivity tos = TestApp.follow(language);
        assertTrue(shadowOf(tos.getBinding().webview).getLastLoadDataWithBaseURL().data.contains("Terms of use"));

        // performIdentifierAction returns true only when the toolbar menu holds an item with this
        // id and that item handled the action.
        assertTrue(tos.getBinding().toolbar.getMenu().performIdentifierAction(R.id.action_done, 0));
        assertTrue(SharedPrefs.getInstance().getAcceptTOS());
        LoginActivity login = TestApp.follow(tos);
        assertFalse(login.isFinishing());
        assertTrue(login.getBinding().buttonConnexion.isShown());
    }
}
