/*
 * Tests of the settings tab and the screens reached from it. openSettings has to run first in
 * every test. It installs a fresh test server, sets the app language, registers and logs in a
 * user, starts MainActivity and switches to the settings tab, keeping the server and user in
 * fields for the assertions. The tests cover the displayed entries, the language dialog offline
 * and online, the terms, the contact intents, sharing, logging out with and without unsent data,
 * and account deletion. The clickable helper collects clickable views so rows can be found without
 * knowing their ids, and dialog() and message() from TestApp read the dialog the app is showing.
 */
package com.melnorix.leakreporter.fragments.settings;

import static com.melnorix.leakreporter.TestApp.dialog;
import static com.melnorix.leakreporter.TestApp.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.MainActivityTest;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.activities.tos.TOSActivity;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Both fields are null until openSettings runs.
     */
    private LeakServer server;
    private LeakServer.User ann;

    /** Ann logged in, on the settings tab. */
    private ActivityController<MainActivity> openSettings(String language) {
        server = TestApp.installed();
        // The language is set before the activity starts so that every screen is built in it.
        SharedPrefs.getInstance().setLanguage(language);
        ann = server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        TestApp.logIn(ann);
        ActivityController<MainActivity> main = MainActivityTest.startMain();
        main.get().findViewById(R.id.tab_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the options menu is rebuilt for the tab
        return main;
    }

    private static SettingsFragment settings(MainActivity main) {
        return (SettingsFragment) main.getViewModel().getFragNavController().getCurrentFrag();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void settingsShowVersionNicknameLanguageAndEntries() {
        SettingsFragment settings = settings(openSettings("en").get());

        // The version shown is fixed here, so this expectation changes along with the app version.
        assertEquals("Version: 1.4.10", text(settings.getBinding().versionTextView));
        assertEquals("Nickname: ann", text(settings.getBinding().pseudoTextView));
        assertEquals("Language", text(settings.getBinding().language));
        assertEquals("English", text(settings.getBinding().textViewLanguage));
        assertEquals("Terms of use", text(settings.getBinding().disclaimer));
        assertEquals("Contact us", text(settings.getBinding().contactUs));
    }

    @Test
    public void changingTheLanguageTellsTheServerAndRecreatesTheScreensInIt() {
        ActivityController<MainActivity> main = openSettings("en");
        settings(main.get()).getBinding().textViewLanguage.performClick();
        ListView languages = dialog().getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < languages.getCount(); i++) {
            names.add(languages.getItemAtPosition(i).toString());
        }
        // The order matters, because index 0, French, is chosen below.
        assertEquals(List.of("Français", "English", "Deutsch", "Italiano", "Polski", "Русский", "Türkçe", "Svenska"), names);

        // offline returns the current network state so online can restore it afterwards.
        NetworkInfo network = TestApp.offline();
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        assertEquals("No internet connection. Please try again later.", message(dialog()));
        // With no connection, the choice is refused and the stored language stays English.
        assertEquals("en", SharedPrefs.getInstance().getLanguage());

        TestApp.online(network);
        settings(main.get()).getBinding().textViewLanguage.performClick();
        languages = dialog().getListView();
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        // The test waits for the server's user record to change, and then the local setting and
        // the recreated screens must read in French.
        TestApp.await(() -> "fr".equals(server.users().get(0).language));
        assertEquals("fr", SharedPrefs.getInstance().getLanguage());
        SettingsFragment settings = settings(main.get());
        assertEquals("Paramètres", main.get().getSupportActionBar().getTitle().toString());
        assertEquals("Langue", text(settings.getBinding().language));
        assertEquals("français", text(settings.getBinding().textViewLanguage));
    }

    @Test
    public void theTermsShowReadOnlyInTheChosenLanguage() {
        MainActivity main = openSettings("fr").get();
        settings(main).getBinding().disclaimer.performClick();

        TOSActivity terms = TestApp.follow(main);
        // The terms are HTML loaded into the WebView with a base URL, and the text of the last
        // load is checked for the French title.
        String html = shadowOf(terms.getBinding().webview).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Conditions d'utilisation"));
        // An empty toolbar menu leaves the terms with nothing to act on, which makes them
        // read-only.
        assertEquals(0, terms.getBinding().toolbar.getMenu().size());
    }

    @Test
    public void eachContactRowFiresItsIntent() {
        MainActivity main = openSettings("en").get();
        settings(main).getBinding().contactUs.performClick();
        ContactsFragment contacts = (ContactsFragment) main.getViewModel().getFragNavController().getCurrentFrag();

        List<View> rows = new ArrayList<>();
        // The rows are collected in layout order, so the expected list follows the order on
        // screen.
        clickable(contacts.getView(), rows);
        List<String> fired = new ArrayList<>();
        for (View row : rows) {
            row.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // Intents with a data Uri are recorded by that Uri, and the others (the e-mail sends)
            // by their first recipient.
            fired.add(intent.getAction() + " " + (intent.getData() != null ? intent.getDataString()
                    : intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]));
        }
        assertEquals(List.of(
                Intent.ACTION_VIEW + " http://maps.google.co.in/maps?q=1 Example Street, 1000 Brussels",
                Intent.ACTION_DIAL + " tel:+3200000000",
                Intent.ACTION_SEND + " contact@vendor.example",
                Intent.ACTION_VIEW + " http://www.vendor.example",
                Intent.ACTION_VIEW + " https://admin.vendor.example",
                Intent.ACTION_VIEW + " http://maps.google.co.in/maps?q=100 Sample Avenue, Springfield",
                Intent.ACTION_DIAL + " tel:+1(555)0100000",
                Intent.ACTION_SEND + " northamerica@vendor.example",
                Intent.ACTION_VIEW + " http://www.vendor.example"), fired);
    }

    /**
     * Depth-first search that stops at the first view with a click listener on each branch, so the
     * children of a clickable view are never collected.
     */
    private static void clickable(View view, List<View> found) {
        if (view.hasOnClickListeners()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void shareSendsTheShareText() {
        MainActivity main = openSettings("en").get();
        // performIdentifierAction runs the menu item as if the user had chosen it.
        main.getBinding().toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share_url string resource itself.
        assertEquals(main.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutConfirmsWarnsOfUnsentDataAndShowsTheLoginForm() {
        MainActivity main = openSettings("en").get();
        main.getBinding().toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        assertEquals("Do you really want to log out?", message(dialog()));
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancelling the confirmation leaves the user logged in and the activity running.
        assertFalse(main.isFinishing());

        Campaign unsent = new Campaign();
        // Id -1 makes this a campaign not yet sent, which turns the logout question into a warning
        // about data loss.
        unsent.setId(-1L);
        unsent.setName("Plant");
        unsent.setVisible(true);
        RealmHelper.getInstance().saveObject(unsent);
        // The second logout is chosen from the campaigns tab, after idling so that tab's menu is
        // built.
        main.findViewById(R.id.tab_campaigns).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getBinding().toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        assertEquals("Some data has not been synchronised yet and will be lost. Log out anyway?", message(dialog()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(main.isFinishing());
        assertNull(SharedPrefs.getInstance().getToken());
        assertNull(RealmHelper.getInstance().getCurrentUser());
        // Confirming clears the token, the stored user and the campaigns before the login form
        // opens.
        assertTrue(Campaign.getActiveCampaign().isEmpty());
        LoginActivity login = TestApp.follow(main);
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.getBinding().buttonConnexion.getVisibility());
    }

    @Test
    public void deletingTheAccountDeletesTheUserAndLogsOut() {
        MainActivity main = openSettings("en").get();
        List<View> rows = new ArrayList<>();
        clickable(settings(main).getView(), rows);
        // The row is found by its text, and get() throws if no row has it.
        rows.stream().filter(row -> text((TextView) row).equals("Delete my account")).findFirst().get().performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        // Deletion goes through the server, so the test waits for the activity to finish before
        // checking that the user is gone on both sides.
        TestApp.await(main::isFinishing);
        assertTrue(server.users().isEmpty());
        assertNull(SharedPrefs.getInstance().getToken());
        assertNull(RealmHelper.getInstance().getCurrentUser());
        assertFalse(TestApp.<LoginActivity>follow(main).isFinishing());
    }
}
