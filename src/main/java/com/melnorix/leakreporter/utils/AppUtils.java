/*
 * Static helpers for app-wide tasks: checking connectivity, applying the saved language to a
 * Context's resources, sharing the app link, converting distances, snapping a leak's distance to a
 * label and logging out. printDistanceFromLeak picks a scale array by sensor and unit system,
 * converts the number when the campaign is imperial, and hands it to findClosestDistanceValue,
 * which returns the nearest label as written in the resources. logout clears SharedPrefs
 * credentials and the whole RealmHelper database before opening LoginActivity.
 */
package com.melnorix.leakreporter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.activities.login.LoginActivity;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;

import java.util.Locale;

public class AppUtils {

    public static Boolean hasInternetConnection(Context pContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and it is connected or connecting; no active
        // network gives false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static Locale getLocalFromCode(String pLangCode) {
        return new Locale(pLangCode);
    }

    public static void applyLocale(Context pContext) {
        String language = SharedPrefs.getInstance().getLanguage();

        if (language != null) {
            Resources resources = pContext.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();

            // Both the locale field and setLocale are set, then updateConfiguration pushes the
            // change into this Context's Resources, so only strings loaded afterwards use the new
            // language.
            configuration.locale = new Locale(language.toLowerCase());
            configuration.setLocale(new Locale(language.toLowerCase()));
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    public static void shareApplication(Activity pActivity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, pActivity.getString(R.string.share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, pActivity.getString(R.string.share_url));

        pActivity.startActivity(Intent.createChooser(shareIntent, ""));
    }

    public static String imperialToMetric(String pInput) {
        // Multiplies by 2.54 and concatenates the float, so "2" gives "5.08"; text that is not a
        // number throws NumberFormatException.
        return ""+Float.parseFloat(pInput)*2.54F;
    }

    public static String imperialFromMetric(String pInput) {
        // Non-numeric text is stripped first, so "25.4 cm" parses as 25.4 and yields "10.00";
        // Locale.US keeps a dot as the decimal mark, which the same stripping regex keeps when the
        // result is parsed again.
        float num = Float.parseFloat(pInput.replaceAll("[^\\d.]", ""));
        return String.format(Locale.US,"%.2f", (num / 2.54F));
    }

    public static void logout(Activity pActivity) {
        // Order: clear stored credentials and flags, wipe every Realm object, then start
        // LoginActivity and finish the current activity so it is not left on the back stack.
        SharedPrefs.getInstance().resetAuthentificationData();
        RealmHelper.getInstance().cleanDB();
        SharedPrefs.getInstance().setLastSyncDate(0);

        Intent intent = LoginActivity.newIntent(pActivity);
        pActivity.startActivity(intent);
        pActivity.finish();
    }

    /**
     * Strips non-numeric characters from each label and the target and returns the label with the
     * smallest absolute difference; ties keep the earlier label because the comparison is strict.
     * For labels "10 cm", "20 cm", "50 cm" and target "18", differences are 8, 2 and 32, giving
     * "20 cm". An empty array throws when index 0 is read.
     */
    private static String findClosestDistanceValue(String[] pValues, String pWantedValue) {
        double distance = Double.MAX_VALUE;
        int index = 0;

        float wantedVal = Float.parseFloat(pWantedValue.replaceAll("[^\\d.]", ""));

        for(int i = 0; i < pValues.length; ++i) {
            double newDistance = Math.abs(wantedVal - Float.parseFloat(pValues[i].replaceAll("[^\\d.]", "")));
            if(newDistance < distance) {
                distance = newDistance;
                index = i;
            }
        }

        return pValues[index];
    }

    public static String printDistanceFromLeak(Context pContext, Leak pLeak, Campaign pCampaign) {
        String[] sensor = pContext.getResources().getStringArray(R.array.leak_sensor);

        int scaleIdForLead = R.array.leak_rod_distance_metric;
        int scaleIdForLeadImperial = R.array.leak_rod_distance_imperial;

        // Entries 3 and 4 of the leak_sensor array switch to the parable scales; any other sensor
        // keeps the rod scales.
        if (pLeak.getSensor().equals(Leak.getSensorKey(pContext, sensor[3])) || pLeak.getSensor().equals(Leak.getSensorKey(pContext, sensor[4]))) {
            scaleIdForLead = R.array.leak_parable_distance_metric;
            scaleIdForLeadImperial = R.array.leak_parable_distance_imperial;
        }

        String distance = pLeak.getDistance().replaceAll("[^\\d.]", "");

        // The stored distance is metric. For imperial campaigns it is converted before matching
        // against the imperial labels; without a campaign it stays metric.
        if (pCampaign != null && pCampaign.isImperial()) {
            return findClosestDistanceValue(pContext.getResources().getStringArray(scaleIdForLeadImperial), imperialFromMetric(distance));
        }

        return findClosestDistanceValue(pContext.getResources().getStringArray(scaleIdForLead), distance);
    }

}
