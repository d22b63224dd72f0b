/*
 * Tests of the Campaign model that need no Realm store. A parcel round trip must keep the nested
 * leaks and gas prices and read back exactly the bytes it wrote. getGasPrices on a campaign built
 * in memory must leave out gas prices that carry a deletion date.
 */
package com.melnorix.leakreporter.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import io.realm.RealmList;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @Test
    public void aCampaignKeepsItsLeaksAndGasPricesThroughAParcel() {
        Leak leak = new Leak();
        leak.setId(-1);
        leak.setLocalisation("Hall B");
        Campaign campaign = new Campaign();
        campaign.setName("Plant");
        campaign.setLeaks(new RealmList<>(leak));
        campaign.setGasPrices(new RealmList<>(new Gas("Air", 0.02)));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(campaign, 0);
        // A string written after the campaign and read back at the end shows that reading the
        // campaign stopped at its own last byte.
        parcel.writeString("next");
        // The parcel is rewound to its start before reading.
        parcel.setDataPosition(0);
        Campaign copy = parcel.readParcelable(Campaign.class.getClassLoader());

        assertEquals("Plant", copy.getName());
        assertEquals("Hall B", copy.getLeaks().get(0).getLocalisation());
        assertEquals("Air", copy.getGasPrices().get(0).getName());
        assertEquals("next", parcel.readString());
        parcel.recycle();
    }

    @Test
    public void aCampaignNotStoredGivesItsGasPricesLessTheDeletedOnes() {
        Campaign campaign = new Campaign(4L, null, null, null, 8000.0, true, 0, 0.11, "Plant", true, "€", "m³", null);
        // With no gas prices set, the list is empty rather than null.
        assertEquals(0, campaign.getGasPrices().size());

        Gas deleted = new Gas("N2", 0.5);
        // This gas price carries a deletion date, so getGasPrices leaves it out.
        deleted.realmSet$deletedAt(new Date());
        campaign.setGasPrices(new RealmList<>(new Gas("Air", 0.02), deleted));
        assertEquals(1, campaign.getGasPrices().size());
        assertEquals("Air", campaign.getGasPrices().get(0).getName());
    }
}
