package com.melnorix.leakreporter.models;

import static org.junit.Assert.assertEquals;

import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.utils.RealmHelper;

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
        RealmHelper.getInstance().deleteLeakForID(-2L);

        assertEquals(-4, Leak.getUnsendLeakID());
    }
}
