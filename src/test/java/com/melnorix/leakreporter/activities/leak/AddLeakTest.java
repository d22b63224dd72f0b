/*
 * Robolectric tests of the leak form, run with native graphics so bitmaps are encoded and decoded
 * for real. The tests cover a leak added with a camera photo and a gallery photo, each marked on
 * the target screen, then listed unsent and synced. They also cover an edit made from the list,
 * errors for empty required fields, the help opening once, and a camera permission request that
 * comes back empty. Setup goes through the LeakScreens helpers and their shared main controller;
 * campaign returns the server's campaign as JSON. A leak saved before a sync has a negative id and
 * an UnsendImage holding its two image paths. The sync gives it a positive server id and empties
 * that queue.
 */
package com.melnorix.leakreporter.activities.leak;

import static com.melnorix.leakreporter.TestApp.dialog;
import static com.melnorix.leakreporter.TestApp.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.databinding.ActivityAddLeakBinding;
import com.melnorix.leakreporter.databinding.FragmentLeakDetailsBinding;
import com.melnorix.leakreporter.fragments.leaks.LeakScreens;
import com.melnorix.leakreporter.fragments.leaks.LeaksFragment;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLeakTest {

    @Test
    public void leakAddedWithTwoPhotosIsListedUnsentThenSyncedWithBoth() throws Exception {
        // The tutorial flag is set so the list can be checked to show the tutorial after the first
        // leak and clear the flag.
        LeakScreens.loggedIn();
        SharedPrefs.getInstance().setShouldShowLeakTutorial(true);
        long campaignId = LeakScreens.campaign(true, true).getLong("id");
        LeaksFragment leaks = LeakScreens.openLeaks();
        leaks.getBinding().fab.performClick();
        // The floating button starts the form for a result; the form is built from that same
        // intent, with whatever extras it carries.
        Intent started = shadowOf(LeakScreens.main.get()).getNextStartedActivityForResult().intent;
        AddLeakActivity form = Robolectric.buildActivity(AddLeakActivity.class, started).setup().get();
        ActivityAddLeakBinding b = form.getBinding();
        // The placeholder shown while a computed loss still lacks inputs.
        String none = form.getString(R.string.add_leak_no_value);

        // Picking the first sensor fills the distance with 40 cm and computes the per-area loss;
        // the money loss stays at the placeholder until a gas type is picked.
        b.inputSensor.performClick();
        pick(0);
        assertEquals("40 cm", b.inputDistance.getText().toString());
        assertNotEquals(none, b.lossm2Calc.getText().toString());
        assertEquals(none, b.losseuroCalc.getText().toString());
        b.inputGazType.performClick();
        pick(0);
        assertNotEquals(none, b.losseuroCalc.getText().toString());
        b.inputLevel.setText("30");
        b.inputLocation.setText("Hall B");
        // The tag is already prefilled with 1 here.
        assertEquals("1", b.inputTag.getText().toString());

        // With the permission granted, choosing the camera opens the capture intent directly, with
        // no request.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        b.bigImageview.performClick();
        pick(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The form asks the camera to write into the Uri in EXTRA_OUTPUT; the test writes a JPEG
        // there, as a camera app would, and then returns RESULT_OK with no data.
        try (OutputStream out = form.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Each photo result opens the target screen; markTarget confirms it and returns the path
        // of the file it saved.
        String distant = markTarget(form);

        b.closeImageview.performClick();
        pick(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(form.getCacheDir(), "picked.jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            photo(Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A gallery pick comes back as the data Uri of the result intent, here a file in the cache
        // folder.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String close = markTarget(form);
        // Both images load asynchronously, so the looper runs until both views show a photo.
        TestApp.await(() -> LeakScreens.showsPhoto(b.bigImageview) && LeakScreens.showsPhoto(b.closeImageview));

        shadowOf(form).clickMenuItem(R.id.action_done);
        assertTrue(form.isFinishing());
        Leak leak = Leak.getLeaksForCampaignID(campaignId).get(0);
        // A negative id marks a leak stored only on the device.
        assertTrue(leak.getId() < 0);
        assertEquals("Hall B", leak.getLocalisation());
        // The editor is the logged-in user that loggedIn set up.
        assertEquals("ann", leak.getEditor().getNickname());
        UnsendImage queued = UnsendImage.getUnsendImageForLeakID(leak.getId());
        assertEquals(distant, queued.getBigImagePath());
        assertEquals(close, queued.getCloseImagePath());

        // backToMain hands the form's result back to the main screen; the list then holds one row
        // with the not-sent icon.
        LeakScreens.backToMain(started, form);
        RecyclerView list = leaks.getBinding().recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_not_sent, sentMark(list));
        ImageView thumbnail = LeakScreens.row(list, 0).findViewById(R.id.avatar_leak);
        // The row thumbnail loads asynchronously too.
        TestApp.await(() -> LeakScreens.showsPhoto(thumbnail));
        assertEquals(View.VISIBLE, leaks.getBinding().understood.getVisibility());
        // Showing the tutorial once clears its flag.
        assertFalse(SharedPrefs.getInstance().getShouldShowLeakTutorial());
        // Once the tutorial is hidden, a long press on the row opens its options only.
        leaks.getBinding().understood.performClick();
        // With the tutorial hidden, a long press opens the options dialog and does not navigate:
        // the list is still the current screen.
        TestApp.longPress(LeakScreens.row(list, 0));
        assertTrue(dialog().isShowing());
        assertSame(leaks, LeakScreens.main.get().getViewModel().getFragNavController().getCurrentFrag());
        dialog().dismiss();

        // The previous date is kept so the wait ends only on the sync started from the menu.
        long lastSync = SharedPrefs.getInstance().getLastSyncDate();
        shadowOf(LeakScreens.main.get()).clickMenuItem(R.id.action_sync);
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > lastSync);
        assertTrue(Leak.getLeaksForCampaignID(campaignId).get(0).getId() > 0);
        // The sync uploads both queued images and empties the queue; the server must hold a file
        // for each path it recorded.
        assertTrue(UnsendImage.getAllUnsendImage().isEmpty());
        LeakServer.Leak sent = LeakScreens.server.leaks().get(0);
        assertEquals("Hall B", sent.localisation);
        assertNotNull(LeakScreens.server.file(sent.distantImagePath));
        assertNotNull(LeakScreens.server.file(sent.closeImagePath));
        assertEquals(R.drawable.ic_sent, sentMark(list));
    }

    @Test
    public void editFromTheListReachesTheServerAndShowsFixedAndStatusInListAndDetails() throws Exception {
        LeakScreens.loggedIn();
        JSONObject campaign = LeakScreens.campaign(true, true);
        // A leak is created through the helper before the list opens, so the list shows it as row
        // 0.
        LeakScreens.leak(campaign, "1", "Hall B", false);
        RecyclerView list = LeakScreens.openLeaks().getBinding().recyclerView;
        LeakScreens.row(list, 0).performLongClick();
        // The first option of the long-press dialog opens the form for editing, filled from the
        // stored leak.
        pick(0);
        AddLeakActivity form = TestApp.follow(LeakScreens.main.get());
        ActivityAddLeakBinding b = form.getBinding();
        assertEquals("Hall B", b.inputLocation.getText().toString());
        assertEquals("Air", b.inputGazType.getText().toString());
        assertEquals("Flexible rod", b.inputSensor.getText().toString());
        assertEquals("40 cm", b.inputDistance.getText().toString());
        assertEquals("1", b.inputTag.getText().toString());
        b.inputStatus.performClick();
        // Index 1 of the status list is the planned status, and index 1 of the fixed list is yes,
        // as the details screen confirms below.
        pick(1);
        b.inputFixed.performClick();
        pick(1);
        shadowOf(form).clickMenuItem(R.id.action_done);
        // After done, the local copy under the server's id is marked for upload.
        assertTrue(Leak.getLeakForID((long) LeakScreens.server.leaks().get(0).id).isUpload());

        // Pausing and resuming reloads the list: the row shows not sent again and its name is
        // drawn at 0.5 alpha.
        LeakScreens.main.pause().resume();
        assertEquals(R.drawable.ic_not_sent, sentMark(list));
        assertEquals(0.5f, LeakScreens.row(list, 0).findViewById(R.id.text_name).getAlpha(), 0f);
        FragmentLeakDetailsBinding details = LeakScreens.showFirstLeak().getBinding();
        assertEquals(form.getString(R.string.general_yes), details.textviewFixed.getText().toString());
        assertEquals(form.getString(R.string.leak_status_planned), details.textviewStatus.getText().toString());
        // The fixed date shown equals the localisation date shown.
        assertEquals(details.textviewLocalisationDate.getText().toString(), details.textviewFixedDate.getText().toString());

        // Back leaves the details screen before the sync is started from the menu.
        LeakScreens.main.get().onBackPressed();
        long lastSync = SharedPrefs.getInstance().getLastSyncDate();
        shadowOf(LeakScreens.main.get()).clickMenuItem(R.id.action_sync);
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > lastSync);
        LeakServer.Leak sent = LeakScreens.server.leaks().get(0);
        assertTrue(sent.fixed);
        // The server stores the planned choice as status 1.
        assertEquals(Integer.valueOf(1), sent.status);
        assertEquals(R.drawable.ic_sent, sentMark(list));
    }

    @Test
    public void doneWithEmptyRequiredFieldsShowsTheirErrorsAndStoresNothing() throws Exception {
        LeakScreens.loggedIn();
        // The campaign is created with its second flag false here, and the form must still show
        // the required-field errors.
        long campaignId = LeakScreens.campaign(true, false).getLong("id");
        LeakScreens.openLeaks().getBinding().fab.performClick();
        AddLeakActivity form = Robolectric.buildActivity(AddLeakActivity.class,
                shadowOf(LeakScreens.main.get()).getNextStartedActivityForResult().intent).setup().get();
        ActivityAddLeakBinding b = form.getBinding();
        b.inputLocation.setText("Hall B");

        shadowOf(form).clickMenuItem(R.id.action_done);
        String empty = form.getString(R.string.error_empty_field);
        // Each of these four layouts shows the empty-field error; location was filled, and the
        // note carries no error.
        for (TextInputLayout field : new TextInputLayout[]{b.tilGazType, b.tilSensor, b.tilDistance, b.tilTag}) {
            assertEquals(empty, String.valueOf(field.getError()));
        }
        assertNull(b.tilLocation.getError());
        assertNull(b.tilNote.getError());
        assertFalse(form.isFinishing());
        assertTrue(Leak.getLeaksForCampaignID(campaignId).isEmpty());
    }

    @Test
    public void helpOpensOnTheFirstFormOnlyAndFromItsButton() throws Exception {
        LeakScreens.loggedIn();
        // The help flag is cleared so the first form opens the help by itself.
        SharedPrefs.getInstance().setLeakHelpGiven(false);
        LeakScreens.campaign(true, true);
        LeakScreens.openLeaks().getBinding().fab.performClick();
        Intent started = shadowOf(LeakScreens.main.get()).getNextStartedActivityForResult().intent;
        AddLeakActivity form = Robolectric.buildActivity(AddLeakActivity.class, started).setup().get();
        AddLeakHelpActivity help = TestApp.follow(form);
        assertEquals(form.getString(R.string.title_add_leak_help), help.getSupportActionBar().getTitle().toString());
        help.getBinding().buttonGotIt.performClick();
        assertTrue(help.isFinishing());
        // Clears the form's started intents so nothing from the first form is left to read later.
        shadowOf(form).clearNextStartedActivities();

        // A second form from the same intent opens no help, because the first one stored it as
        // given; only its help button opens it.
        AddLeakActivity again = Robolectric.buildActivity(AddLeakActivity.class, started).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        again.getBinding().buttonHelp.performClick();
        assertEquals(AddLeakHelpActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCameraPermissionRequestCancelledOpensNoCameraAndSaysWhy() throws Exception {
        LeakScreens.loggedIn();
        LeakScreens.campaign(true, true);
        LeakScreens.openLeaks().getBinding().fab.performClick();
        AddLeakActivity form = Robolectric.buildActivity(AddLeakActivity.class,
                shadowOf(LeakScreens.main.get()).getNextStartedActivityForResult().intent).setup().get();
        // Denied, so choosing the camera sends a permission request instead of opening the camera.
        shadowOf(form.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        form.getBinding().bigImageview.performClick();
        pick(0);
        // Takes the activity Robolectric records for the permission request, so it cannot be
        // mistaken for a camera intent below.
        shadowOf(form).getNextStartedActivityForResult(); // the system's permission screen

        // An interrupted request: the platform hands back no permissions and no results.
        form.onRequestPermissionsResult(shadowOf(form).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // With no results there is no camera intent, and a dialog gives the permission message.
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        assertEquals(form.getString(R.string.leak_photo_permission), TestApp.message(TestApp.dialog()));
    }

    /**
     * A small 64 by 48 bitmap filled with one color, enough to produce a real JPEG file.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The target screen the form opened: the user validates; its result goes back to the form. */
    private static String markTarget(AddLeakActivity form) {
        // The form starts the target screen for a result after each photo.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        DragTargetActivity drag = Robolectric.buildActivity(DragTargetActivity.class, started).setup().get();
        drag.findViewById(R.id.validate).performClick();
        TestApp.await(drag::isFinishing);
        // The target screen's result code and intent are handed back to the form, as the system
        // would.
        shadowOf(form).receiveResult(started, shadowOf(drag).getResultCode(), shadowOf(drag).getResultIntent());
        String path = shadowOf(drag).getResultIntent().getStringExtra("path");
        // The returned path must name a file the target screen actually wrote.
        assertTrue(new File(path).exists());
        return path;
    }

    /**
     * Which drawable resource the sent-mark image of the first row was created from, as recorded
     * by its shadow.
     */
    private static int sentMark(RecyclerView list) {
        return shadowOf(((ImageView) LeakScreens.row(list, 0).findViewById(R.id.image_sent)).getDrawable()).getCreatedFromResId();
    }
}
