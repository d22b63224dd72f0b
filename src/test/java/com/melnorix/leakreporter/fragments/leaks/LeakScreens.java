package com.melnorix.leakreporter.fragments.leaks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.fragments.leaks.details.LeakDetailsFragment;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.utils.SharedPrefs;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import leakserver.LeakServer;

/**
 * The leak tests' set-up: a logged-in user whose campaign (two gases) was made on the stand-in
 * server and reached the app through the start-up sync, and the steps a user takes between the
 * screens.
 */
public final class LeakScreens {
    public static LeakServer server;
    public static LeakServer.User user;
    public static ActivityController<MainActivity> main;

    /** Tutorials and the leak help already seen; logged in. */
    public static void loggedIn() {
        server = TestApp.installed();
        // FileProvider keeps the folders it first saw for good; each test has folders of its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        SharedPrefs.getInstance().setShouldShowCampaignTutorial(false);
        SharedPrefs.getInstance().setShouldShowLeakTutorial(false);
        SharedPrefs.getInstance().setLeakHelpGiven(true);
        user = server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        TestApp.logIn(user);
    }


    /** A campaign on the server: metric m³/h in € or imperial CFM in $; gases Air and Nitrogen. */
    public static JSONObject campaign(boolean metric, boolean autoIncrement) throws Exception {
        return TestApp.post(user, "campaigns", "{campaign:{name:'Plant A',kWh:0.12,hours_per_year:8000,"
                + (metric ? "metric:'m³',unity:'m³/h',devise:'€'" : "metric:'ft³',unity:'CFM',devise:'$'")
                + ",auto_increment:" + autoIncrement
                + ",gas_prices_attributes:[{name:'Air',price:0.02},{name:'Nitrogen',price:0.5}]}}");
    }

    /** A leak of that campaign on the server: first gas, flexible rod at 40 cm, 30 dBu. */
    public static JSONObject leak(JSONObject campaign, String number, String place, boolean fixed) throws Exception {
        return TestApp.post(user, "leaks", "{campaign_id:" + campaign.getInt("id")
                + ",gas_price_id:" + campaign.getJSONArray("gas_prices").getJSONObject(0).getLong("id")
                + ",label_number:'" + number + "',localisation:'" + place + "',sensor:'sensor_flexible_rod'"
                + ",distance:'40 cm',dbu_level:30,status:0,fixed:" + (fixed ? 1 : 0) + "}");
    }

    /** Starts the main screen (its start-up sync stores the server's campaigns), opens the first. */
    public static LeaksFragment openLeaks() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.await(() -> SharedPrefs.getInstance().getLastSyncDate() > 0 && !Campaign.getActiveCampaign().isEmpty());
        RecyclerView campaigns = main.get().findViewById(R.id.recyclerView);
        row(campaigns, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LeaksFragment) main.get().getViewModel().getFragNavController().getCurrentFrag();
    }

    /** Taps the first leak of the open list; returns the details shown. */
    public static LeakDetailsFragment showFirstLeak() {
        LeaksFragment leaks = (LeaksFragment) main.get().getViewModel().getFragNavController().getCurrentFrag();
        row(leaks.getBinding().recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LeakDetailsFragment) main.get().getViewModel().getFragNavController().getCurrentFrag();
    }

    /** A photo, not the no-photo placeholder or error image, is shown. */
    public static boolean showsPhoto(ImageView view) {
        return view != null && view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.ic_no_photo;
    }

    /** The laid-out row at a position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Back on the main screen after another screen closed: results first, then resume. */
    public static void backToMain(Intent started, Activity closed) {
        shadowOf(main.get()).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
