/*
 * Exercises the campaigns list on the main screen against a LeakServer with a logged-in user.
 * Campaigns and leaks saved in Realm fill the list offline. The menu sync sends unsent campaigns,
 * leaks and photos and then fetches the server's campaigns. The long-press options close a
 * campaign or open its report, and a refused token logs the user out. signIn must run first,
 * because it sets the server and user fields that the helpers and assertions read. start builds a
 * new MainActivity each time, so a test calls it again to see data saved since.
 */
package com.melnorix.leakreporter.fragments.campaigns;

import static com.melnorix.leakreporter.TestApp.dialog;
import static com.melnorix.leakreporter.TestApp.message;
import static com.melnorix.leakreporter.TestApp.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.melnorix.leakreporter.AppConstants;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.adapters.lists.CampaignsRecyclerAdapter;
import com.melnorix.leakreporter.fragments.leaks.LeakScreens;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import io.realm.RealmList;
import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    /**
     * Set by signIn, then read by serverCampaign and by the assertions that inspect what the
     * server holds.
     */
    private LeakServer server;
    private LeakServer.User user;

    /** Logged in the way a login leaves the session. */
    private void signIn() {
        server = TestApp.installed();
        user = server.registerUser("cy@site.example", "secret1", "Cy", "Moe", "cy");
        TestApp.logIn(user);
    }


    /** A campaign made on the server by another device of the same user. */
    private void serverCampaign(String name) throws Exception {
        // Goes through the server's API with the user's token, so the app only learns of the
        // campaign through a sync.
        TestApp.post(user, "campaigns", "{campaign:{name:'" + name + "'}}");
    }

    /**
     * Saves straight into Realm with no request. A campaign with visible set to false is left out
     * of the list, as the first test shows with "Closed hall".
     */
    private static Campaign localCampaign(long id, String name, boolean visible) {
        Campaign campaign = new Campaign();
        campaign.setId(id);
        campaign.setName(name);
        campaign.setVisible(visible);
        campaign.setMetric("m³");
        return RealmHelper.getInstance().saveObject(campaign);
    }

    /**
     * The campaign id is narrowed to int for Leak; the ids the tests use (5 and 7) fit.
     */
    private static Leak localLeak(int id, long campaignId) {
        Leak leak = new Leak();
        leak.setId(id);
        leak.setCampaignId((int) campaignId);
        return RealmHelper.getInstance().saveObject(leak);
    }

    /**
     * Idling the main looper runs the work posted during set-up, so the rows and the empty view
     * are settled when this returns.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView rows(MainActivity main) {
        // The cast fails if any screen other than the campaigns list is on top.
        return ((CampaignsFragment) main.getViewModel().getFragNavController().getCurrentFrag()).getBinding().recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsActiveCampaignsWithLeakCountsAndTheTutorialOnce() {
        signIn();
        // Offline, so the list reflects only what this test saves in Realm.
        TestApp.offline();
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, rows(main).getAdapter().getItemCount());

        localCampaign(5, "Hall 1", true);
        localCampaign(6, "Closed hall", false);
        localLeak(1, 5);
        localLeak(2, 5);
        // The first activity is not reloaded, so a new start reads the saved data. Only the
        // visible campaign shows, and its row counts its two leaks.
        main = start();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.empty_view).getVisibility());
        assertEquals(1, rows(main).getAdapter().getItemCount());
        View row = rows(main).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hall 1", text(row, R.id.text_name));
        assertEquals("Leaks: 2", text(row, R.id.text_leaks));
        assertEquals(View.VISIBLE, main.findViewById(R.id.understood).getVisibility());
        // The tutorial flag is already false while the tutorial is still on screen, which is why
        // the third start no longer shows it.
        assertFalse(SharedPrefs.getInstance().getShouldShowCampaignTutorial());
        main.findViewById(R.id.understood).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.understood).getVisibility());
        // A long press on the first row then opens its options only.
        TestApp.longPress(rows(main).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(dialog().isShowing());
        assertTrue(main.getViewModel().getFragNavController().getCurrentFrag() instanceof CampaignsFragment);

        main = start();
        // Third start: the flag stays false, so the tutorial stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.understood).getVisibility());
    }

    @Test
    public void syncFromTheMenuSendsEverythingAndFetchesTheRest() throws Exception {
        signIn();
        // One campaign exists on the server before the app sends its own. The sent campaign is
        // therefore at index 1, and the list ends with two rows.
        serverCampaign("From the web");
        // Made offline: a campaign with two gases and a leak of the first gas, with a photo.
        Gas nitrogen = new Gas("Nitrogen", 0.5);
        // The negative ids here are local ones: the leak points to campaign -1 and gas -1, and the
        // image points to leak -1. After the sync the leak is found under the server's campaign id
        // and carries the server's leak id.
        nitrogen.setId(-1L);
        Gas air = new Gas("Compressed air", 0.02);
        air.setId(-2L);
        Campaign offline = new Campaign();
        offline.setId(-1L);
        offline.setName("Offline hall");
        offline.setMetric("m³");
        offline.setVisible(true);
        offline.setGasPrices(new RealmList<>(nitrogen, air));
        RealmHelper.getInstance().saveObject(offline);
        Leak leak = new Leak();
        leak.setId(-1);
        leak.setCampaignId(-1);
        leak.setGasPriceID(-1L);
        RealmHelper.getInstance().saveObject(leak);
        File photo = File.createTempFile("distant", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        RealmHelper.getInstance().saveObject(new UnsendImage(-1, photo.getPath(), null));
        // Started offline so the unsent campaign is still pending when the menu sync begins. The
        // returned NetworkInfo is handed back to online to restore the connection.
        NetworkInfo online = TestApp.offline();
        MainActivity main = start();

        TestApp.online(online);
        shadowOf(main).clickMenuItem(R.id.action_sync);
        // The progress text counts unsent campaigns, and there is one here.
        assertTrue(message(dialog()).startsWith("Sending campaign 1 of 1"));
        // lastSyncDate turns positive once the sync completes, and that is what ends the wait.
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);

        assertEquals(main.getString(R.string.view_cms), message(dialog()));
        LeakServer.Campaign sent = server.campaigns().get(1);
        assertEquals("Offline hall", sent.name);
        LeakServer.Leak sentLeak = server.leaks().get(0);
        assertEquals(sent.id, sentLeak.campaignId);
        // The leak's local gas id -1 (nitrogen, the campaign's first gas) must now be the server
        // id of that campaign's first gas.
        assertEquals(sent.gasPrices.get(0).id, (long) sentLeak.gasPriceId);
        assertEquals("/system/leaks/" + sentLeak.id + "/distant/" + photo.getName(), sentLeak.distantImagePath);
        assertTrue(UnsendImage.getAllUnsendImage().isEmpty());
        assertTrue(Campaign.getUnsendCampaign().isEmpty());
        assertEquals(2, rows(main).getAdapter().getItemCount());
        assertEquals(sentLeak.id, Leak.getLeaksForCampaignID(sent.id).get(0).getId());
    }

    @Test
    public void closeAskedFromTheListHidesTheCampaign() throws Exception {
        signIn();
        serverCampaign("Hall 2");
        MainActivity main = start();
        // Online this time, so the start-up sync brings the server campaign into the list.
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);
        assertEquals(1, rows(main).getAdapter().getItemCount());

        rows(main).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The first option of the long-press list leads to the close confirmation.
        pick(0);
        assertEquals(main.getString(R.string.sure_cancel), message(dialog()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The wait covers both sides: the server campaign marked not visible and no active
        // campaign left in Realm.
        TestApp.await(() -> !server.campaigns().get(0).visible && Campaign.getActiveCampaign().isEmpty());

        assertEquals(0, rows(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void closeRemovesItsOwnCampaignFromAListReloadedMeanwhile() throws Exception {
        signIn();
        serverCampaign("Hall 4");
        serverCampaign("Hall 5");
        MainActivity main = start();
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);
        CampaignsRecyclerAdapter adapter = (CampaignsRecyclerAdapter) rows(main).getAdapter();
        // The pressed row is at position 1, and its id is kept because positions shift once the
        // other row goes.
        long pressed = adapter.getItem(1).getId();

        rows(main).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        pick(0);
        // A sync drops the other campaign, closed on another device, before the user confirms.
        RealmHelper.getInstance().deleteCammpaigForID(adapter.getItem(0).getId());
        adapter.refreshWithObjects(Campaign.getActiveCampaign());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        TestApp.await(() -> adapter.getItemCount() == 0);
        for (LeakServer.Campaign campaign : server.campaigns()) {
            // Only the pressed campaign is hidden on the server; the other was removed only from
            // Realm and stays visible there.
            assertEquals(campaign.id != pressed, campaign.visible);
        }
    }

    @Test
    public void leavingBeforeASyncFromTheMenuEndsShowsNothing() {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the start-up sync first gives a date that the menu sync must then exceed.
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);
        long lastSync = SharedPrefs.getInstance().getLastSyncDate();
        shadowOf(main.get()).clickMenuItem(R.id.action_sync);
        // The activity is destroyed while the menu sync runs, and the wait below passes only once
        // that sync still completes.
        main.pause().stop().destroy();
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > lastSync);
    }

    @Test
    public void reportOpensTheFilledPdfAddress() {
        signIn();
        TestApp.offline();
        SharedPrefs.getInstance().setShouldShowCampaignTutorial(false);
        localCampaign(7, "Hall 3", true);
        localLeak(3, 7);
        MainActivity main = start();
        // A row inserted above: the pressed row still stands for its own campaign.
        Campaign other = new Campaign();
        other.setId(8L);
        ((CampaignsRecyclerAdapter) rows(main).getAdapter()).addItem(other, 0);
        // LeakScreens.row measures and lays the list out at 1080 by 1920, so the inserted row and
        // the shifted row both get view holders.
        LeakScreens.row(rows(main), 0);

        rows(main).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // The second option opens the report of the pressed campaign, which is id 7 rather than
        // the inserted 8.
        pick(1);

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        // The three placeholders take the campaign id 7, the token and the user's e-mail with "@"
        // URL-encoded as "%40".
        assertEquals(AppConstants.PDF_URL.replace("%1$s", "7").replace("%2$s", user.authToken)
                .replace("%3$s", "cy%40site.example"), report.getDataString());
    }

    @Test
    public void aRefusedTokenLogsOut() {
        signIn();
        // A token the server does not know gets the start-up request refused, and the wait below
        // looks for the resulting authentication error dialog.
        SharedPrefs.getInstance().setToken("stale");
        MainActivity main = start();
        TestApp.await(() -> dialog() != null && main.getString(R.string.dialog_error_authentification).equals(message(dialog())));

        // The neutral button of that dialog clears the token, finishes the main screen and starts
        // LoginActivity.
        dialog().getActionButton(DialogAction.NEUTRAL).performClick();
        assertNull(SharedPrefs.getInstance().getToken());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
