package com.melnorix.leakreporter.models;

import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.util.List;

/**
 * Photos of a leak waiting to be uploaded to leaks/{leakID}/upload_images. bigImagePath is the
 * distant photo and closeImagePath the close one, both local file paths. Ids grow over time, so
 * the newest entry of a leak has the highest id. RealmHelper queries the fields by the names "id"
 * and "leakID".
 */
public class UnsendImage extends RealmObject {

    @PrimaryKey
    private long id;

    /**
     * Id of the leak the photos belong to, negative while the leak itself is not sent yet. The leak
     * sync moves it to the server id.
     */
    private int leakID;

    private String bigImagePath;

    private String closeImagePath;

    public UnsendImage() {
    }

    /**
     * Takes the next id: one more than the highest stored one.
     */
    public UnsendImage(int leakID, String bigImagePath, String closeImagePath) {
        long maxId = 0;
        for (UnsendImage unsendImage : getAllUnsendImage()) {
            maxId = Math.max(maxId, unsendImage.getId());
        }
        this.id = maxId + 1;
        this.leakID = leakID;
        this.bigImagePath = bigImagePath;
        this.closeImagePath = closeImagePath;
    }

    public long getId() {
        return id;
    }

    public int getLeakID() {
        return leakID;
    }

    public void setLeakID(int leakID) {
        this.leakID = leakID;
    }

    public String getBigImagePath() {
        return bigImagePath;
    }

    public String getCloseImagePath() {
        return closeImagePath;
    }

    /**
     * True when at least one of the two photo files still exists on the device.
     */
    public boolean isAnyImageAvailable() {
        return (bigImagePath != null && new File(bigImagePath).exists())
                || (closeImagePath != null && new File(closeImagePath).exists());
    }

    /**
     * The newest entry for the leak, or null.
     */
    public static UnsendImage getUnsendImageForLeakID(int leakID) {
        return RealmHelper.getInstance().getUnsendImageForLeakID(leakID);
    }

    public static List<UnsendImage> getAllUnsendImage() {
        return RealmHelper.getInstance().getUnsendImages();
    }
}
