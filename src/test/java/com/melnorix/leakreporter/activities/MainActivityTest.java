package com.melnorix.leakreporter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.fragments.ranking.RankingFragment;
import com.melnorix.leakreporter.fragments.settings.ContactsFragment;
import com.melnorix.leakreporter.fragments.settings.SettingsFragment;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The main screen of a logged-in user, once its automatic sync is over. */
    public static ActivityController<MainActivity> startMain() {
        // The sync date is zeroed first so the wait below can only end on a date written by this
        // start's own sync; a positive date left by an earlier start would end it at once.
        SharedPrefs.getInstance().setLastSyncDate(0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);
        return main;
    }

    /**
     * Read from the view model's navigation controller, so it follows both tab switches and
     * screens pushed from a tab.
     */
    private static Fragment current(MainActivity main) {
        return main.getViewModel().getFragNavController().getCurrentFrag();
    }

    /**
     * The display options are a bit mask, so the up-arrow flag is tested alone with a bitwise and,
     * whatever other options are set.
     */
    private static boolean upShown(MainActivity main) {
        return (main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void tabsBannerBackAndUp() {
        LeakServer server = TestApp.installed();
        TestApp.logIn(server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann"));
        MainActivity main = startMain().get();

        assertEquals("Hello ann", main.getBinding().hello.getText().toString());
        // Advancing the looper clock six seconds runs the delayed task that hides the greeting, so
        // the hide delay must stay within six seconds for the next assertion to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, main.getBinding().hello.getVisibility());

        assertEquals("Campaigns", main.getSupportActionBar().getTitle().toString());
        main.findViewById(R.id.tab_ranking).performClick();
        assertTrue(current(main) instanceof RankingFragment);
        assertEquals("Ranking", main.getSupportActionBar().getTitle().toString());
        main.findViewById(R.id.tab_settings).performClick();
        SettingsFragment settings = (SettingsFragment) current(main);
        assertEquals("Settings", main.getSupportActionBar().getTitle().toString());
        // Settings is a tab root, so no up arrow; the contacts screen pushed from it below does
        // show one.
        assertFalse(upShown(main));

        settings.getBinding().contactUs.performClick();
        assertTrue(current(main) instanceof ContactsFragment);
        assertEquals("Contacts", main.getSupportActionBar().getTitle().toString());
        assertTrue(upShown(main));
        // The first back press pops contacts back to settings and keeps the activity alive; the
        // second, on a root screen, finishes it.
        main.onBackPressed();
        assertTrue(current(main) instanceof SettingsFragment);
        assertFalse(upShown(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPopupCountsDownAndOpensMailOrStore() {
        LeakServer server = TestApp.installed();
        TestApp.logIn(server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann"));
        // After two starts the counter reads 1, and the third start shows the rating popup.
        startMain();
        startMain();
        assertEquals(1, SharedPrefs.getInstance().getPopUp());
        MainActivity main = startMain().get();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.getCustomView().findViewById(R.id.rating_bar)).setRating(2);
        // A rating of 2 with the positive button opens a mail view intent whose subject carries
        // that rating.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:contact@vendor.example?subject=SDT rate 2&body=", mail.getDataString());

        // Putting the counter back to 1 makes the very next start show the popup again.
        SharedPrefs.getInstance().setPopUp(1);
        main = startMain().get();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.getCustomView().findViewById(R.id.rating_bar)).setRating(5);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // A rating of 5 opens the store page for the app's own package instead of mail.
        assertEquals("market://details?id=com.melnorix.leakreporter", shadowOf(main).getNextStartedActivity().getDataString());

        SharedPrefs.getInstance().setPopUp(1);
        startMain();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // After the negative button the counter reads 3, not the 1 set before this start.
        assertEquals(3, SharedPrefs.getInstance().getPopUp());

        // A poor rating on a device without a mail app closes quietly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The poor rating below takes the mail path, which now has no activity to resolve it.
        SharedPrefs.getInstance().setPopUp(1);
        startMain();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.getCustomView().findViewById(R.id.rating_bar)).setRating(1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The dialog is still dismissed although the mail intent could not be started.
        assertFalse(dialog.isShowing());
    }
}
