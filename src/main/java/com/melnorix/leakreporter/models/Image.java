/*
 * Describes one picture by three paths (original, medium and thumbnail) plus a local flag, as a
 * Realm object that can also be passed in a Parcel. ImageType selects which path
 * getImagePathForType returns, and the URL and file-name helpers build on that lookup. Every
 * constructor starts local as false; the Parcel constructor then takes the flag from the parcel.
 */
package com.melnorix.leakreporter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnorix.leakreporter.AppConstants;

import io.realm.RealmObject;
import io.realm.com_melnorix_leakreporter_models_ImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.File;

public class Image extends RealmObject implements Parcelable, com_melnorix_leakreporter_models_ImageRealmProxyInterface {

    /**
     * The JSON keys original_path, medium_path and thumb_path bind to these three path fields.
     */
    @JsonProperty("original_path")
    private String originalPath;

    @JsonProperty("medium_path")
    private String mediumPath;

    @JsonProperty("thumb_path")
    private String thumbPath;

    /**
     * Boxed, so isLocal can return null after setLocal(null) or a parcel that carried null.
     */
    private Boolean local;

    public Image() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$local(false);
    }

    protected Image(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set to false first, like the other constructors, then replaced by the parcel value,
        // which keeps whatever writeToParcel saw, null included.
        this.realmSet$local(false);
        // Reads in the order writeToParcel writes: original, medium, thumb, then local.
        this.realmSet$originalPath(in.readString());
        this.realmSet$mediumPath(in.readString());
        this.realmSet$thumbPath(in.readString());
        this.realmSet$local((Boolean) in.readValue(Boolean.class.getClassLoader()));
    }

    /**
     * One path serves all three sizes; e.g. Image("a/b.jpg") returns "a/b.jpg" for every
     * ImageType.
     */
    public Image(String path) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$local(false);
        this.realmSet$originalPath(path);
        this.realmSet$mediumPath(path);
        this.realmSet$thumbPath(path);
    }

    public String getOriginalPath() {
        return realmGet$originalPath();
    }

    public void setOriginalPath(String originalPath) {
        realmSet$originalPath(originalPath);
    }

    public String getMediumPath() {
        return realmGet$mediumPath();
    }

    public void setMediumPath(String mediumPath) {
        realmSet$mediumPath(mediumPath);
    }

    public String getThumbPath() {
        return realmGet$thumbPath();
    }

    public void setThumbPath(String thumbPath) {
        realmSet$thumbPath(thumbPath);
    }

    public Boolean isLocal() {
        return realmGet$local();
    }

    public void setLocal(Boolean local) {
        realmSet$local(local);
    }

    public String getImagePathForType(ImageType type) {
        // A null type throws NullPointerException at the switch. All three constants are matched,
        // so no current constant reaches the default.
        switch (type) {
            case original:
                return getOriginalPath();
            case medium:
                return getMediumPath();
            case thumb:
                return getThumbPath();
            default:
                return null;
        }
    }

    /**
     * Returns the local path when the file exists on the device, otherwise the server URL.
     */
    public String getImagePathURLForType(ImageType type) {
        // A null path for the type makes new File throw NullPointerException.
        String locationPath = getImagePathForType(type);
        if (new File(locationPath).exists()) {
            return locationPath;
        } else {
            // When the file is missing on the device, the stored path is appended to SERVER_URL as
            // is; e.g. "img/x.jpg" becomes SERVER_URL + "img/x.jpg", with no separator added.
            return AppConstants.SERVER_URL + locationPath;
        }
    }

    public String getImageNameForType(ImageType type) {
        String imagePath = getImagePathForType(type);
        // Keeps the text after the last slash: "a/b/c.jpg" gives "c.jpg". A path with no slash
        // comes back whole, because lastIndexOf returns -1 and -1 plus 1 is 0.
        return imagePath.substring(imagePath.lastIndexOf('/') + 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$originalPath());
        dest.writeString(this.realmGet$mediumPath());
        dest.writeString(this.realmGet$thumbPath());
        dest.writeValue(this.realmGet$local());
    }

    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public Boolean realmGet$local() {
        return local;
    }

    @Override
    public String realmGet$mediumPath() {
        return mediumPath;
    }

    @Override
    public String realmGet$originalPath() {
        return originalPath;
    }

    @Override
    public String realmGet$thumbPath() {
        return thumbPath;
    }

    @Override
    public void realmSet$local(Boolean local) {
        this.local = local;
    }

    @Override
    public void realmSet$mediumPath(String mediumPath) {
        this.mediumPath = mediumPath;
    }

    @Override
    public void realmSet$originalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public void realmSet$thumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public enum ImageType {
        original, medium, thumb;
    }

    public enum LeakImage {
        close, distant
    }
}
