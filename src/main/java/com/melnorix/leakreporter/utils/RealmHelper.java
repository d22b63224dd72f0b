/*
 * Wraps one shared Realm, opened on the first getInstance call, with save, query and delete
 * helpers for users, campaigns, leaks, gas records and pending images. Because a Realm instance is
 * bound to the thread that opened it, the shared one is usable only on that thread. The unsent
 * queries treat a negative id as not yet sent, and hasUnUploadThings combines three of them.
 * Methods taking a Realm use it when non-null and fall back to the shared one; with a caller's
 * Realm the caller must already hold a write transaction, while the fallback paths open and commit
 * their own.
 */
package com.melnorix.leakreporter.utils;

import android.util.Log;

import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.UnsendImage;
import com.melnorix.leakreporter.models.User;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmHelper {

    private static RealmHelper instance;
    private Realm realm;

    public RealmHelper() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }

        return instance;
    }

    public <T extends RealmObject> T saveObject(T pModel) {
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts or overwrites by primary key and returns the managed copy;
        // later edits must go to that copy, not pModel.
        T model = realm.copyToRealmOrUpdate(pModel);
        realm.commitTransaction();

        return model;
    }

    public <T extends RealmObject> T saveObjectNewRealm(T pModel) {
        // Writes through a freshly obtained default Realm instead of the shared one, so the
        // returned object belongs to that instance.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        T model = realm.copyToRealmOrUpdate(pModel);
        realm.commitTransaction();

        return model;
    }

    public <T extends RealmObject> List<T> saveObjects(List<T> pModelsList) {
        // One transaction covers the whole list, so all models are written in a single commit.
        realm.beginTransaction();

        ArrayList<T> list = new ArrayList<>();
        for (T model : pModelsList) {
            T managedModel = realm.copyToRealmOrUpdate(model);

            if (managedModel != null) {
                list.add(managedModel);
            }
        }
        realm.commitTransaction();

        return list;
    }

    public <T extends RealmObject> ArrayList<T> loadObjects(Class<T> pClass) {
        RealmResults<T> results = realm.where(pClass).findAll();
        return new ArrayList<>(results);
    }

    public void cleanDB() {
        try {
            // Deletes every object of every model class; an IllegalStateException from the
            // transaction is swallowed so logout still proceeds.
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        } catch (IllegalStateException e) {
            Log.d("", "");
        }
    }

    public Boolean hasUnUploadThings() {
        List<Campaign> campaigns = getUnsentCampaign();
        List<Leak> leaks = getUnsendLeaks();
        List<UnsendImage> unsendImages = getUnsendImages();

        // True if any unsent campaign, unsent or upload-flagged leak, or pending image exists.
        return (campaigns.size() > 0 || leaks.size() > 0 || unsendImages.size() > 0);
    }

    /**
     * startTransaction and commitTransaction must be paired on the shared Realm; writes made
     * between them are committed together.
     */
    public void startTransaction() {
        realm.beginTransaction();
    }

    public void commitTransaction() {
        realm.commitTransaction();
    }

    public void executeTransaction(Realm.Transaction pTransaction) {
        realm.executeTransaction(pTransaction);
    }

    /**
     * USER
     */
    public User getCurrentUser() {
        // A stored id of -1 means no signed-in user, which is what resetAuthentificationData
        // writes.
        int userId = SharedPrefs.getInstance().getUserId();
        if (userId != -1) {
            return getUserById(userId);
        }

        return null;
    }

    public User getUserById(int pId) {
        return realm.where(User.class).equalTo("userId", pId).findFirst();
    }

    /**
     * CAMPAIGNS
     */
    public List<Campaign> getActiveCampaign() {
        // Active means deletedAt unset and visible true.
        RealmResults<Campaign> results = realm.where(Campaign.class)
                .isNull("deletedAt")
                .equalTo("visible", true)
                .findAll();

        return new ArrayList<>(results);
    }

    public List<Campaign> getUnsentCampaign() {
        RealmResults<Campaign> results = realm.where(Campaign.class)
                .isNull("deletedAt")
                .equalTo("visible", true)
                .lessThan("id", 0)
                .findAll();

        return new ArrayList<>(results);
    }

    public void updateCampaigns(final List<Campaign> pCampaignList) {
        // A separate Realm is opened and closed here, and that instance is passed to every helper
        // inside the transaction so they delete within it instead of starting their own.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Campaign campaign : pCampaignList) {
                    // A campaign arriving with deletedAt set is removed locally together with all
                    // its leaks; any other campaign is upserted and its leaks marked deleted are
                    // dropped.
                    if (campaign.getDeletedAt() != null) {
                        removeLeaksForCampaignID(campaign.getId(), realm);
                        Campaign dbCampaign = getCampaignForID(campaign.getId(), realm);

                        if (dbCampaign != null) {
                            dbCampaign.deleteFromRealm();
                        }
                    } else {
                        realm.insertOrUpdate(campaign);

                        // Removes deleted leaks
                        List<Leak> leaks = getLeaksForCampaignID(campaign.getId(), realm);
                        for (Leak leak : leaks) {
                            if (leak.getDeletedAt() != null) {
                                leak.deleteFromRealm();
                            }
                        }
                    }
                }
            }
        });

        realm.close();
    }

    public Campaign getCampaignForID(Long pId, Realm pRealm) {
        if (pRealm == null) {
            pRealm = realm;
        }

        return pRealm.where(Campaign.class).equalTo("id", pId).findFirst();
    }

    public void deleteCammpaigForID(Long pId) {
        deleteCammpaigForID(pId, null);
    }

    public void deleteCammpaigForID(Long pId, Realm pRealm) {
        // With a caller's Realm the delete joins that caller's transaction; otherwise it is
        // wrapped in a transaction on the shared Realm.
        Campaign campaign = Campaign.getCampaignForID(pId, pRealm);
        if (campaign != null) {
            if (pRealm != null) {
                campaign.deleteFromRealm();
            } else {
                realm.beginTransaction();
                campaign.deleteFromRealm();
                realm.commitTransaction();
            }
        }
    }

    /**
     * LEAKS
     */
    public RealmResults<Leak> getLeaksForCampaignID(Long pId) {
        return getLeaksForCampaignID(pId, null);
    }

    public RealmResults<Leak> getLeaksForCampaignID(Long pId, Realm pRealm) {
        if (pRealm == null) {
            pRealm = realm;
        }

        // Sorted by position ascending; unlike the other leak queries this one keeps leaks with
        // deletedAt set.
        return pRealm.where(Leak.class).equalTo("campaignId", pId).sort("position").findAll();
    }

    public List<Leak> getLeaks(Realm pRealm) {
        if (pRealm == null) {
            pRealm = this.realm;
        }

        RealmResults<Leak> results = pRealm.where(Leak.class)
                .isNull("deletedAt")
                .findAll();
        return new ArrayList<>(results);
    }

    public List<Leak> getUnsendLeaks() {
        RealmResults<Leak> results = realm.where(Leak.class)
                .isNull("deletedAt")
                .lessThan("id", 0)
                .or()
                .equalTo("upload", true)
                .findAll();

        return new ArrayList<>(results);
    }

    public Leak getLeakForID(Long pId) {
        return realm.where(Leak.class).isNull("deletedAt").equalTo("id", pId).findFirst();
    }

    public void removeLeaksForCampaignID(Long pId, Realm pRealm) {
        RealmResults<Leak> results = getLeaksForCampaignID(pId, pRealm);
        // A null pRealm means no outer transaction exists, so one is opened on the shared Realm;
        // otherwise the caller's transaction is used.
        if (pRealm == null) {
            realm.beginTransaction();
            results.deleteAllFromRealm();
            realm.commitTransaction();
        } else {
            results.deleteAllFromRealm();
        }
    }

    public void deleteLeakForID(Long pId) {
        Leak leak = Leak.getLeakForID(pId);
        if (leak != null) {
            realm.beginTransaction();
            leak.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    public Gas getGasForID(long pId) {
        return realm.where(Gas.class).equalTo("id", pId).findFirst();
    }

    public List<Gas> getUnsendGas() {
        RealmResults<Gas> results = realm.where(Gas.class)
                .lessThan("id", 0)
                .findAll();

        return new ArrayList<>(results);
    }

    /**
     * Must run inside a write transaction on pRealm. The leak is looked up again in pRealm so the
     * images deleted are managed by it; pClose and pFar choose which of the two images go.
     */
    public void removeLeakImagePropertie(Realm pRealm, Leak pLeak, boolean pClose, boolean pFar) {
        Leak leak = pRealm.where(Leak.class).equalTo("id", pLeak.getId()).findFirst();
        if (leak == null) {
            return;
        }

        if (pFar) {
            Image image = leak.getDistantImage();
            if (image != null) {
                image.deleteFromRealm();
            }
        }

        if (pClose) {
            Image image = leak.getCloseImage();
            if (image != null) {
                image.deleteFromRealm();
            }
        }
    }

    public void deleteUnsendImagesForLeak(Realm pRealm, final Leak pLeak) {
        Realm realm = pRealm;
        if (realm == null) {
            realm = this.realm;
        }

        // With nothing to delete it returns before any transaction is touched.
        final RealmResults<UnsendImage> unsendImages = realm.where(UnsendImage.class).equalTo("leakID", pLeak.getId()).findAll();
        if (!(unsendImages.size() > 0)) {
            return;
        }

        // Beginning a transaction while one is already open on this Realm would throw, so inside
        // an existing transaction the rows are deleted directly.
        if (!realm.isInTransaction()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    unsendImages.deleteAllFromRealm();
                }
            });

        } else {
            unsendImages.deleteAllFromRealm();
        }
    }

    /**
     * UNSEND IMAGES
     */
    public List<UnsendImage> getUnsendImages() {
        RealmResults<UnsendImage> results = realm.where(UnsendImage.class).findAll();
        return new ArrayList<>(results);
    }

    public UnsendImage getUnsendImageForLeakID(int pId) {
        // Highest id first, so the newest pending image for the leak is returned, or null when
        // there is none.
        return realm.where(UnsendImage.class).equalTo("leakID", pId).sort("id", Sort.DESCENDING).findAll().first(null);
    }

    public void deleteUnsendImageForID(long pID) {
        UnsendImage unsendImage = realm.where(UnsendImage.class).equalTo("id", pID).findFirst();

        deleteUnsendImage(unsendImage);
    }

    /**
     * Null is ignored, so deleteUnsendImageForID with an unknown id does nothing.
     */
    public void deleteUnsendImage(UnsendImage pUnsendImage) {
        if (pUnsendImage != null) {
            realm.beginTransaction();
            pUnsendImage.deleteFromRealm();
            realm.commitTransaction();
        }
    }
}
