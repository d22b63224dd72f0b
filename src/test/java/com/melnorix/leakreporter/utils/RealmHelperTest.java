/*
 * Tests RealmHelper queries on leaks, campaigns and queued images. Each test first runs
 * TestApp.installed, saves objects built by small helpers that set only the fields the queries
 * filter on, then checks which ids come back.
 */
package com.melnorix.leakreporter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {
    private final RealmHelper helper = RealmHelper.getInstance();

    @Before
    public void emptyStore() {
        TestApp.installed();
    }

    private static Leak leak(int id, int campaignId, boolean upload, Date deletedAt) {
        Leak leak = new Leak();
        leak.setId(id);
        leak.setCampaignId(campaignId);
        leak.setUpload(upload);
        leak.setDeletedAt(deletedAt);
        return leak;
    }

    /**
     * Visible is a boxed Boolean so a campaign can have it null.
     */
    private static Campaign campaign(long id, Boolean visible, Date deletedAt) {
        Campaign campaign = new Campaign();
        campaign.setId(id);
        campaign.setVisible(visible);
        campaign.setDeletedAt(deletedAt);
        return campaign;
    }

    private static List<Integer> ids(List<Leak> leaks) {
        List<Integer> ids = new ArrayList<>();
        for (Leak leak : leaks) {
            ids.add(leak.getId());
        }
        return ids;
    }

    @Test
    public void unsentLeaksAreNewOnesNotDeletedOrFlaggedForUpload() {
        Date deleted = new Date();
        // Only -1 (negative id, not deleted), 5 and 7 (upload flag set) qualify. -2 is new but
        // deleted, and 6 is neither new nor flagged. So the upload flag wins even over a deletion
        // date.
        helper.saveObjects(Arrays.asList(leak(-1, 1, false, null), leak(-2, 1, false, deleted),
                leak(5, 1, true, null), leak(6, 1, false, null), leak(7, 1, true, deleted)));

        assertEquals(Arrays.asList(-1, 5, 7), ids(helper.getUnsendLeaks()));
        assertEquals(true, helper.hasUnUploadThings());
    }

    @Test
    public void activeCampaignsAreVisibleAndNotDeleted() {
        // Campaign 2 is hidden, 3 is deleted and 4 has a null visibility. Only 1 passes both
        // filters.
        helper.saveObjects(Arrays.asList(campaign(1, true, null), campaign(2, false, null),
                campaign(3, true, new Date()), campaign(4, null, null)));

        List<Campaign> active = helper.getActiveCampaign();
        assertEquals(1, active.size());
        assertEquals(Long.valueOf(1), active.get(0).getId());
    }

    @Test
    public void updateCampaignsDropsDeletedCampaignsWithTheirLeaksAndDeletedLeaks() {
        helper.saveObjects(Arrays.asList(campaign(1, true, null), campaign(2, true, null)));
        helper.saveObjects(Arrays.asList(leak(10, 1, false, null), leak(20, 2, false, null), leak(21, 2, false, null)));

        // A deletion date on an incoming campaign makes updateCampaigns remove it, along with its
        // leak 10, as the asserts below show.
        Campaign gone = campaign(1, true, new Date());
        Campaign kept = campaign(2, true, null);
        // Leak 21 comes back deleted, so it is dropped while 20 stays.
        kept.setLeaks(new RealmList<>(leak(20, 2, false, null), leak(21, 2, false, new Date())));
        helper.updateCampaigns(Arrays.asList(gone, kept));

        assertNull(helper.getCampaignForID(1L, null));
        assertEquals(0, helper.getLeaksForCampaignID(1L).size());
        assertNotNull(helper.getCampaignForID(2L, null));
        assertEquals(Arrays.asList(20), ids(helper.getLeaksForCampaignID(2L)));
    }

    @Test
    public void theNewestQueuedPhotosOfALeakWin() {
        helper.saveObject(new UnsendImage(-1, "/old/far.jpg", null));
        // A second image for leak -1 is saved after the first, and getUnsendImageForLeakID returns
        // this newer one.
        helper.saveObject(new UnsendImage(-1, "/new/far.jpg", "/new/close.jpg"));
        helper.saveObject(new UnsendImage(-2, "/other.jpg", null));

        assertEquals("/new/far.jpg", helper.getUnsendImageForLeakID(-1).getBigImagePath());
        // A leak with no queued image gives null.
        assertNull(helper.getUnsendImageForLeakID(-3));
    }
}
