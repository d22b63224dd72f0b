/*
 * Robolectric tests of the leaks list screen. Each test uses the LeakScreens helpers to log in,
 * create a campaign and leaks on the test server, and open the list fragment, then reads rows from
 * its RecyclerView. The first test checks a row's text, its sent or not-sent icon, its dimming,
 * and the error a refused sync leaves on a row. The second deletes rows through the long-click
 * menu and the confirm dialog. The private helpers turn row views into the values the assertions
 * compare, and leaks saved only on the device are stored under negative ids.
 */
package com.melnorix.leakreporter.fragments.leaks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.utils.RealmHelper;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LeaksTest {

    @Test
    public void rowsShowNumberPlaceDateSentMarkAndSyncErrorAndDimFixedLeaks() throws Exception {
        LeakScreens.loggedIn();
        JSONObject campaign = LeakScreens.campaign(true, true);
        LeakScreens.leak(campaign, "1", "Hall B", true);
        LeaksFragment leaks = LeakScreens.openLeaks();
        RecyclerView list = leaks.getBinding().recyclerView;

        View row = LeakScreens.row(list, 0);
        assertEquals("Leak 1", text(row, R.id.text_name));
        assertEquals("Hall B", text(row, R.id.text_localization));
        // The leak is created during the test, so its row should show today's date in the French
        // day-month-year pattern.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE).format(new Date()), text(row, R.id.text_date));
        // mark gives the resource id the icon was inflated from, so the icon is compared by
        // resource and not by pixels.
        assertEquals(R.drawable.ic_sent, mark(row));
        // A zero delta demands exactly half opacity, which is how this leak's row is dimmed.
        assertEquals(0.5f, row.findViewById(R.id.text_name).getAlpha(), 0f);

        // A leak whose gas is no longer the campaign's: the server refuses it on the next sync.
        Leak refused = new Leak();
        // A negative id keeps the leak device-only until the next sync. Position 2 places it after
        // the first leak, and the row is read back at index 1.
        refused.setId(-1);
        refused.setCampaignId(campaign.getInt("id"));
        refused.setLabelNumber("2");
        refused.setPosition(2);
        refused.setGasPriceID(999L);
        RealmHelper.getInstance().saveObject(refused);
        // The date is read before syncing so the wait below can tell that a sync finished by the
        // date moving forward.
        long lastSync = SharedPrefs.getInstance().getLastSyncDate();
        // The Robolectric shadow delivers the menu item to the activity as if the user had tapped
        // it.
        shadowOf(LeakScreens.main.get()).clickMenuItem(R.id.action_sync);
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > lastSync);
        row = LeakScreens.row(list, 1);
        assertEquals(R.drawable.ic_not_sent, mark(row));
        assertEquals("The gas price of this leak does not belong to its campaign.", text(row, R.id.error_textview));
        // Full opacity shows that the refused leak's row is not dimmed.
        assertEquals(1f, row.findViewById(R.id.text_name).getAlpha(), 0f);
    }

    @Test
    public void deleteRemovesASentLeakOnTheServerAndAnUnsentOneWithItsQueuedPhotos() throws Exception {
        LeakScreens.loggedIn();
        JSONObject campaign = LeakScreens.campaign(true, false);
        LeakScreens.leak(campaign, "7", "Hall B", false);
        LeaksFragment leaks = LeakScreens.openLeaks();
        // An empty file is enough, because the test only checks that the queued photo record is
        // removed.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "queued.jpg");
        new FileOutputStream(photo).close();
        Leak unsent = new Leak();
        unsent.setId(-1);
        unsent.setCampaignId(campaign.getInt("id"));
        unsent.setLabelNumber("8");
        unsent.setPosition(2);
        RealmHelper.getInstance().saveObject(unsent);
        // The queued photo is tied to the unsent leak through its id -1.
        RealmHelper.getInstance().saveObject(new UnsendImage(-1, photo.getPath(), null));
        // Pausing and resuming makes the list reload from the store, so the leak saved above joins
        // the server leak and the count becomes 2.
        LeakScreens.main.pause().resume();
        RecyclerView list = leaks.getBinding().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        // The server leak is the first row, and deleting it sets a deletion date on the server
        // record instead of removing it.
        delete(list, 0);
        TestApp.await(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(LeakScreens.server.leaks().get(0).deletedAt);

        // Once the first row is gone, the unsent leak moves to index 0.
        delete(list, 0);
        TestApp.await(() -> list.getAdapter().getItemCount() == 0);
        assertNull(UnsendImage.getUnsendImageForLeakID(-1));
        // No queued upload may remain once the unsent leak and its photo are deleted.
        assertFalse(RealmHelper.getInstance().hasUnUploadThings());
    }

    /**
     * Long-clicks the row, picks list item 1 in the menu dialog, then confirms. getLatestDialog is
     * called again after the pick because that click opens a second dialog.
     */
    private static void delete(RecyclerView list, int position) {
        LeakScreens.row(list, position).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the resource id of the drawable in the row's sent-state image.
     */
    private static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image_sent)).getDrawable()).getCreatedFromResId();
    }
}
