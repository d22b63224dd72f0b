/*
 * Tests of the leak details screen and of the photo viewer, run with Robolectric's native graphics
 * so that bitmaps are drawn and compressed to real JPEG data. The first test uploads two photos
 * for a server leak through ApiRetriever, opens the first leak and checks every field, the units,
 * the photos and the edit action. It then deletes the campaign locally to see the distance fall
 * back to metric. The second test queues photos for the leak on the device, opens them in the
 * pager viewer, and checks the page titles, sharing through a FileProvider and full-screen
 * toggling by tap. The photo helper writes the JPEG files that both tests use.
 */
package com.melnorix.leakreporter.fragments.leaks.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.images.PhotosViewerActivity;
import com.melnorix.leakreporter.databinding.FragmentLeakDetailsBinding;
import com.melnorix.leakreporter.fragments.leaks.LeakScreens;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.network.ApiRetriever;
import com.melnorix.leakreporter.utils.RealmHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeakDetailsTest {

    @Test
    public void detailsShowEveryFieldInTheCampaignUnitAndCurrencyWithTheServerPhotos() throws Exception {
        LeakScreens.loggedIn();
        // With this campaign, the labels below read in inches, cubic feet and dollars.
        JSONObject campaign = LeakScreens.campaign(false, false);
        JSONObject leak = LeakScreens.leak(campaign, "7", "Hall B", false);
        // The upload runs synchronously so both photos are on the server before the screen opens,
        // and closing the response releases it.
        ApiRetriever.getInstance().postImages("leaks/" + leak.getInt("id") + "/upload_images",
                photo("far", Color.BLUE), photo("near", Color.RED)).execute().close();

        FragmentLeakDetailsBinding details = open();
        MainActivity main = LeakScreens.main.get();
        // The action bar title is the leak's label number.
        assertEquals("7", main.getSupportActionBar().getTitle().toString());
        assertEquals("Hall B", details.getLeak().getLocalisation());
        assertEquals("Air", details.textView.getText().toString());
        assertEquals("Flexible rod", details.textviewSensor.getText().toString());
        // The stored 40 cm is converted: 40 / 2.54 = 15.75 inches, which the screen shows as 15.7.
        assertEquals("15.7 in", details.distance.getText().toString());
        assertEquals("Loss (ft³/min)", details.textviewLossUnit.getText().toString());
        // 30 dBu at the rod's own distance: 917 L/h, 32.4 ft³/h.
        assertEquals("0.5", details.lossPerHour.getText().toString());
        assertEquals("Energy (kWh/ft³)", details.textviewPower.getText().toString());
        assertEquals("Cost per year ($)", details.textviewLossDevise.getText().toString());
        assertEquals("To be repaired", details.textviewStatus.getText().toString());
        assertEquals("No", details.textviewFixed.getText().toString());
        // The leak was created today; this pattern uses the default locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), details.textviewLocalisationDate.getText().toString());
        assertEquals("Ann Lee", details.textView3.getText().toString());
        // The photos load asynchronously, so the test polls until both image views show a picture.
        TestApp.await(() -> LeakScreens.showsPhoto(details.bigImageview) && LeakScreens.showsPhoto(details.closeImageview));

        shadowOf(main).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        // The edit screen receives the leak as a parcelable extra, and it must carry the same
        // server id.
        assertEquals(leak.getInt("id"), ((Leak) edit.getParcelableExtra("leak")).getId());

        // Its campaign gone from the device: the leak is still shown, in metric.
        RealmHelper.getInstance().deleteCammpaigForID((long) campaign.getInt("id"));
        // Pausing and resuming rebinds the details from a store that no longer holds the campaign.
        LeakScreens.main.pause().resume();
        assertEquals("40 cm", details.distance.getText().toString());
    }

    @Test
    public void photosOfAnUnsentLeakOpenInAPagerThatSharesAndTogglesFullScreenOnATap() throws Exception {
        LeakScreens.loggedIn();
        JSONObject campaign = LeakScreens.campaign(true, true);
        LeakScreens.leak(campaign, "1", "Hall B", false);
        LeakScreens.openLeaks();
        // The list has been opened by this point, so the store holds a local copy of the server's
        // leak to attach photos to.
        Leak leak = Leak.getLeakForID((long) LeakScreens.server.leaks().get(0).id);
        // Both photos are queued on the device, with the distant photo first and the close one
        // second.
        RealmHelper.getInstance().saveObject(new UnsendImage(leak.getId(), photo("far", Color.BLUE), photo("near", Color.RED)));

        FragmentLeakDetailsBinding details = LeakScreens.showFirstLeak().getBinding();
        details.closeImageview.performClick();
        PhotosViewerActivity viewer = TestApp.follow(LeakScreens.main.get());
        ViewPager pager = viewer.findViewById(R.id.photos_viewpager);
        // Tapping the close photo opens the viewer on page 1, the second photo, and the title
        // counts pages from 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", viewer.getSupportActionBar().getTitle().toString());
        pager.setCurrentItem(0);
        // Idling for a second lets the page change settle and the title update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/2", viewer.getSupportActionBar().getTitle().toString());

        // Sharing waits until both pager pages show an image.
        TestApp.await(() -> LeakScreens.showsPhoto((ImageView) pager.getChildAt(0)) && LeakScreens.showsPhoto((ImageView) pager.getChildAt(1)));
        shadowOf(viewer).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must come from the app's file provider authority. Reading at least one
        // byte proves that a file was written behind it.
        assertEquals("com.melnorix.leakreporter.fileprovider", shared.getAuthority());
        try (InputStream written = viewer.getContentResolver().openInputStream(shared)) {
            assertTrue(written.read() >= 0);
        }

        // The first tap hides the action bar for full screen, and the second tap shows it again.
        tap(pager);
        assertFalse(viewer.getSupportActionBar().isShowing());
        tap(pager);
        assertTrue(viewer.getSupportActionBar().isShowing());
    }

    private static FragmentLeakDetailsBinding open() {
        LeakScreens.openLeaks();
        return LeakScreens.showFirstLeak().getBinding();
    }

    /**
     * Sends a down and an up event 50 ms apart at the pager's centre, short enough to count as a
     * tap rather than a long press. It then idles the main looper so the tap's posted work runs.
     */
    private static void tap(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2, y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 64 by 48 image of one solid colour as a JPEG at quality 90 in the app's files
     * directory and returns the path. The two colours keep the two photos apart.
     */
    private static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
