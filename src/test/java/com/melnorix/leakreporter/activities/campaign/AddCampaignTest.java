package com.melnorix.leakreporter.activities.campaign;

import static com.melnorix.leakreporter.TestApp.dialog;
import static com.melnorix.leakreporter.TestApp.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.adapters.lists.GasRecyckerAdapter;
import com.melnorix.leakreporter.fragments.campaigns.CampaignsFragment;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class AddCampaignTest {

    /**
     * Set by signIn and read afterwards to check what the app posted.
     */
    private LeakServer server;

    /** Logged in the way a login leaves the session. */
    private void signIn() {
        // installed() clears the store and preferences too, so each test starts with no campaigns,
        // no sync date and the help not yet given.
        server = TestApp.installed();
        TestApp.logIn(server.registerUser("bob@site.example", "secret1", "Bob", "Ray", "bob"));
    }

    /**
     * Opens the add-gas dialog from the form's button, types into its custom view and confirms it;
     * TestApp.dialog() returns the latest dialog, which is the one just opened.
     */
    private static void addGas(AddCampaignActivity add, String name, String price) {
        add.getBinding().buttonAddgas.performClick();
        ((TextView) dialog().getCustomView().findViewById(R.id.input_name)).setText(name);
        ((TextView) dialog().getCustomView().findViewById(R.id.input_price)).setText(price);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * A fresh form with only the four text fields filled; units, currency and gases stay at their
     * defaults, and sending is left to the caller.
     */
    private static AddCampaignActivity form(String name, String power, String hours, String air) {
        AddCampaignActivity add = Robolectric.buildActivity(AddCampaignActivity.class).setup().get();
        add.getBinding().inputName.setText(name);
        add.getBinding().inputPower.setText(power);
        add.getBinding().inputHour.setText(hours);
        add.getBinding().inputCompressedAir.setText(air);
        return add;
    }

    @Test
    public void addACampaignOnlineShowsItInTheList() {
        signIn();
        // The controller is kept so the main screen can be paused and resumed later, which reloads
        // its campaign list.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Waits out the automatic sync of the main screen before the form is opened.
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);
        main.findViewById(R.id.floatingButton).performClick();
        // TestApp.follow builds the activity from the intent the floating button started.
        AddCampaignActivity add = TestApp.follow(main);
        // First use: the help opens by itself, once.
        assertEquals(AddCampaignHelpActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The help counts as given as soon as it opens, so later forms do not open it again.
        assertTrue(SharedPrefs.getInstance().getCampaingHelpGiven());

        add.getBinding().inputName.setText("Plant A");
        add.getBinding().inputUnit.performClick();
        // Each list dialog is answered with index 1; the trailing notes name the item expected
        // there.
        pick(1); // ft³
        add.getBinding().inputUnit2.performClick();
        pick(1); // CFH
        add.getBinding().inputDevise.performClick();
        pick(1); // $
        add.getBinding().inputPower.setText("0.2");
        add.getBinding().inputHour.setText("4000");
        // A comma decimal: "0,02" must reach the server as 0.02, as "0,5" for Nitrogen must reach
        // it as 0.5.
        add.getBinding().inputCompressedAir.setText("0,02");
        addGas(add, "Nitrogen", "0,5");
        addGas(add, "Argon", "1.5");
        // Idling lets the RecyclerView lay out the rows just added, so the holder at position 1
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Deletes the second row, Argon, so the server receives two gases: Nitrogen, then
        // compressed air.
        add.getBinding().recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_delete).performClick();
        // With this switch checked the campaign is expected to be sent with autoIncrement false.
        add.getBinding().switchManu.setChecked(true);
        shadowOf(add).clickMenuItem(R.id.action_done);
        // The form finishes only after the server answers, so the looper is run until then.
        TestApp.await(add::isFinishing);

        LeakServer.Campaign sent = server.campaigns().get(0);
        assertEquals("Plant A", sent.name);
        assertEquals("ft³", sent.metric);
        assertEquals("CFH", sent.unity);
        assertEquals("$", sent.devise);
        // A delta of 0 means the text "0.2" and "4000" must parse to exactly these doubles.
        assertEquals(0.2, sent.kWh, 0);
        assertEquals(4000, sent.hoursPerYear, 0);
        assertFalse(sent.autoIncrement);
        assertEquals(2, sent.gasPrices.size());
        assertEquals("Nitrogen", sent.gasPrices.get(0).name);
        assertEquals(0.5, sent.gasPrices.get(0).price, 0);
        assertEquals("Compressed air", sent.gasPrices.get(1).name);
        assertEquals(0.02, sent.gasPrices.get(1).price, 0);

        // Pausing and resuming makes the campaigns screen reload; idling lets that reload reach
        // the adapter.
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CampaignsFragment list = (CampaignsFragment) main.getViewModel().getFragNavController().getCurrentFrag();
        RecyclerView rows = list.getBinding().recyclerView;
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Plant A", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void offlineCampaignKeepsEachGasAndIsSentByTheNextSync() {
        signIn();
        // offline() removes the active network and returns it, so it can be restored further down.
        NetworkInfo online = TestApp.offline();
        AddCampaignActivity add = form("Plant B", "0.11", "2000", "0.03");
        addGas(add, "Nitrogen", "0.5");
        addGas(add, "Argon", "1.5");
        shadowOf(add).clickMenuItem(R.id.action_done);
        // With no network the form finishes at once and keeps the campaign locally.
        assertTrue(add.isFinishing());

        List<Campaign> unsent = Campaign.getUnsendCampaign();
        assertEquals(1, unsent.size());
        // A campaign not yet on the server has id -1 until a sync replaces it.
        assertEquals(-1L, (long) unsent.get(0).getId());
        // Three unsent gases: Nitrogen, Argon and the compressed-air entry made from its field.
        assertEquals(3, Gas.getUnsendGas().size());
        assertEquals(3, unsent.get(0).getGasPrices().size());
        // The order in which the gases were added is kept: Argon stays second.
        assertEquals("Argon", unsent.get(0).getGasPrices().get(1).getName());

        // Back online: the campaigns screen syncs by itself on opening.
        TestApp.online(online);
        // Opening the main screen starts a sync, which posts the queued campaign; the wait ends
        // once that sync has stored its date.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0);

        LeakServer.Campaign sent = server.campaigns().get(0);
        assertEquals("Plant B", sent.name);
        assertEquals(3, sent.gasPrices.size());
        assertEquals("Argon", sent.gasPrices.get(1).name);
        // Compressed air comes last, index 2, with the 0.03 typed in its field.
        assertEquals(0.03, sent.gasPrices.get(2).price, 0);
        assertEquals(0, Campaign.getUnsendCampaign().size());
        assertEquals(1, Campaign.getActiveCampaign().size());
        // After the sync the local campaign carries the id the server gave it.
        assertEquals(sent.id, (long) Campaign.getActiveCampaign().get(0).getId());
    }

    @Test
    public void aRefusedCampaignSentAgainCarriesCompressedAirOnce() {
        signIn();
        String token = SharedPrefs.getInstance().getToken();
        // A wrong token makes the server refuse the post, so the form stays open with its rows.
        SharedPrefs.getInstance().setToken("stale");
        AddCampaignActivity add = form("Plant D", "0.11", "2000", "0.03");
        addGas(add, "Nitrogen", "0.5");
        addGas(add, "Argon", "1.5");
        // A gas row inserted above: delete still removes the gas of its own row.
        shadowOf(Looper.getMainLooper()).idle();
        ((GasRecyckerAdapter) add.getBinding().recyclerview.getAdapter()).addItem(new Gas("Helium", 2.0), 0);
        // Lays out the new row; before the insert Nitrogen was at 0 and Argon at 1, after it
        // Helium, Nitrogen and Argon are at 0, 1 and 2.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is now Argon's row, so Argon must be the gas that is removed.
        add.getBinding().recyclerview.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.button_delete).performClick();
        shadowOf(add).clickMenuItem(R.id.action_done);
        // The sending dialog is kept before waiting, since the wait ends when the refusal has
        // closed it.
        MaterialDialog sending = dialog();
        TestApp.await(() -> !sending.isShowing());
        // Two rows remain after the refusal: Helium and Nitrogen.
        assertEquals(2, add.getBinding().recyclerview.getAdapter().getItemCount());

        // The real token is restored and the same form is sent again.
        SharedPrefs.getInstance().setToken(token);
        shadowOf(add).clickMenuItem(R.id.action_done);
        TestApp.await(add::isFinishing);
        List<LeakServer.Gas> sent = server.campaigns().get(0).gasPrices;
        // Three entries with Nitrogen second and compressed air last, which means the
        // compressed-air entry from the refused attempt was not added a second time.
        assertEquals(3, sent.size());
        assertEquals("Nitrogen", sent.get(1).name);
        assertEquals("Compressed air", sent.get(2).name);
    }

    @Test
    public void doneWithAMissingFieldKeepsTheForm() {
        signIn();
        // An empty compressed-air field stops the send and shows the value-format error in a
        // dialog.
        AddCampaignActivity add = form("Plant C", "0.11", "2000", "");
        shadowOf(add).clickMenuItem(R.id.action_done);
        assertFalse(add.isFinishing());
        assertEquals(add.getString(R.string.error_value_format),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        // An empty name also keeps the form open; no message is checked, only that nothing was
        // posted or stored.
        add = form("", "0.11", "2000", "0.03");
        shadowOf(add).clickMenuItem(R.id.action_done);
        // Runs any queued work so the checks below would see a send if one had started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertTrue(server.campaigns().isEmpty());
        assertTrue(Campaign.getActiveCampaign().isEmpty());
    }

    @Test
    public void helpShowsTheTextAndCloses() {
        signIn();
        AddCampaignHelpActivity help = Robolectric.buildActivity(AddCampaignHelpActivity.class).setup().get();
        // The text must begin with the tutorial line followed by one blank line.
        assertTrue(help.getBinding().infoTextView.getText().toString()
                .startsWith(help.getString(R.string.create_campaign_tutorial_fiveline) + "\n\n"));
        help.getBinding().buttonGotIt.performClick();
        assertTrue(help.isFinishing());

        help = Robolectric.buildActivity(AddCampaignHelpActivity.class).setup().get();
        // The done menu item also closes the help.
        shadowOf(help).clickMenuItem(R.id.action_done);
        assertTrue(help.isFinishing());
    }
}
