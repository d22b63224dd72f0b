/*
 * Tests of the Leak model against an empty store, which @Before sets up again through
 * TestApp.installed for each test. The leak helper saves a leak with a given id and campaign and
 * returns what saveObject gives back. The tests check which id a new unsent leak gets, and the
 * yearly loss worked out from the stored campaign and its gas price.
 */
package com.melnorix.leakreporter.models;

import static org.junit.Assert.assertEquals;

import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeakTest {

    @Before
    public void emptyStore() {
        TestApp.installed();
    }

    private static Leak leak(int id, int campaignId) {
        Leak leak = new Leak();
        leak.setId(id);
        leak.setCampaignId(campaignId);
        return RealmHelper.getInstance().saveObject(leak);
    }

    @Test
    public void aNewUnsentLeakTakesAnIdNoStoredLeakHolds() {
        leak(-1, 1);
        leak(-2, 1);
        leak(-3, 1);
        // Deleting -2 leaves -1 and -3 stored. The next unsent id, -4, lies below the lowest
        // stored id, and the freed -2 is not reused.
        RealmHelper.getInstance().deleteLeakForID(-2L);

        assertEquals(-4, Leak.getUnsendLeakID());
    }

    @Test
    public void theRoundedYearlyLossIsTheYearlyLossOfTheLeak() {
        Campaign campaign = new Campaign(1L, null, null, null, 8000.0, false, 0, 10.0, "Plant", true, "€", "m³", null);
        Gas air = new Gas("Air", 0.05);
        air.setId(7L);
        campaign.setGasPrices(new RealmList<>(air));
        // The campaign is stored first because the leak reaches it and its gas price 7 only
        // through ids.
        RealmHelper.getInstance().saveObject(campaign);
        Leak leak = new Leak();
        leak.setCampaignId(1);
        leak.setSensor(Leak.SENSOR_FLEXIBLE_ROD);
        leak.setDbuLevel(40);
        leak.setDistance("40 cm");
        leak.setGasPriceID(7L);

        assertEquals(6525, leak.getRoundedLossPerYear(), 0);
    }
}
