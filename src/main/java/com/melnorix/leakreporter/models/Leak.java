/*
 * Models one recorded leak as a Realm-persisted object that can also be passed between Android
 * components as a Parcelable and turned into JSON for upload. Every field goes through the
 * realmGet$/realmSet$ accessors, which the public getters and setters, the Parcel constructor and
 * writeToParcel all use. From the stored sensor key, decibel level and distance, getLiterPerHour
 * computes a flow rate. getLossPerHour scales that rate by the campaign's unit setting, and
 * getLossPerYear turns it into a yearly cost using the campaign and gas price records. Static
 * helpers pass lookups to the RealmHelper singleton and hand out temporary negative ids to leaks
 * not yet sent.
 */
package com.melnorix.leakreporter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melnorix_leakreporter_models_LeakRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Identity, ordering and hashing all rest on id alone, so two instances with equal ids count as
 * the same leak in sets, maps and sorted lists.
 */
public class Leak extends RealmObject implements Comparable<Leak>, Parcelable,
        com_melnorix_leakreporter_models_LeakRealmProxyInterface {

    /**
     * Sensor keys held in the sensor field. They are static and ignored by both Realm and Jackson,
     * so they are never persisted or serialized. getSensorKey and getSensorName translate between
     * these keys and localized titles, and getLiterPerHour picks its formula by them.
     */
    @Ignore
    @JsonIgnore
    public static String 
            SENSOR_PARADISH1 = "sensor_parable_1",
            SENSOR_FLEXIBLE_ROD = "sensor_flexible_rod",
            SENSOR_PARADISH2 = "sensor_parable_2",
            SENSOR_INTERNAL = "sensor_internal_rod",
            SENSOR_FLEX_ID_2 = "sensor_flex_id_2";

    /**
     * Primary key; leaks not yet sent get negative values from getUnsendLeakID, so they never
     * collide with positive ids.
     */
    @PrimaryKey
    private int id;
    private String localisation;
    @JsonProperty("label_number")
    private String labelNumber;
    private String sensor;
    private String note;
    /**
     * Kept as text. setDistance strips a trailing " cm" or " in", and getLiterPerHour strips every
     * other non-numeric character before parsing.
     */
    private String distance;
    @JsonProperty("dbu_level")
    private float dbuLevel;
    @JsonProperty("rms_value")
    private int rmsValue;
    @JsonProperty("campaign_id")
    private int campaignId;
    @JsonProperty("inspection_duration")
    private int inspectionDuration;
    @JsonProperty("created_at")
    private Date createdAt;
    @JsonProperty("updated_at")
    private Date updatedAt;
    @JsonProperty("deleted_at")
    private Date deletedAt;
    private int position;
    private boolean fixed;
    private String name;
    @JsonProperty("close_image")
    private Image closeImage;
    @JsonProperty("distant_image")
    private Image distantImage;
    /**
     * Nullable reference to a Gas record; the Parcel encoding writes null as -1.
     */
    @JsonProperty("gas_price_id")
    private Long gasPriceID;
    private Date fixedDate;
    private Date localisationDate;
    private int status;
    private User editor;
    /**
     * Starts false in both constructors; only the Parcel constructor later overwrites it with the
     * parcelled value.
     */
    private boolean upload = false;
    @JsonProperty("sync_error")
    private String syncError;

    /**
     * When the instance is a Realm proxy, its object context is injected first, before any
     * realmSet$ call touches a field.
     */
    public Leak() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$upload(false);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side alone
     * shifts every later field. Dates and gasPriceID use -1 for null, so a stored value of exactly
     * -1 also reads back as null.
     */
    protected Leak(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$upload(false);
        realmSet$id(in.readInt());
        realmSet$localisation(in.readString());
        realmSet$labelNumber(in.readString());
        realmSet$sensor(in.readString());
        realmSet$note(in.readString());
        realmSet$distance(in.readString());
        realmSet$dbuLevel(in.readFloat());
        realmSet$rmsValue(in.readInt());
        realmSet$campaignId(in.readInt());
        realmSet$inspectionDuration(in.readInt());
        long tmpCreatedAt = in.readLong();
        realmSet$createdAt(tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt));
        long tmpDeletedAt = in.readLong();
        realmSet$deletedAt(tmpDeletedAt == -1 ? null : new Date(tmpDeletedAt));
        long tmpUpdatedAt = in.readLong();
        realmSet$updatedAt(tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt));
        realmSet$position(in.readInt());
        // Booleans travel as a byte, and any non-zero byte reads as true.
        realmSet$fixed(in.readByte() != 0);
        realmSet$name(in.readString());
        // Images and editor are nested Parcelables, each loaded with its own class loader.
        realmSet$closeImage(in.readParcelable(Image.class.getClassLoader()));
        realmSet$distantImage(in.readParcelable(Image.class.getClassLoader()));
        realmSet$status(in.readInt());
        realmSet$editor(in.readParcelable(User.class.getClassLoader()));
        long tmpFixedDate = in.readLong();
        realmSet$fixedDate(tmpFixedDate == -1 ? null : new Date(tmpFixedDate));
        long tmpLocalisationDate = in.readLong();
        realmSet$localisationDate(tmpLocalisationDate == -1 ? null : new Date(tmpLocalisationDate));
        long tmpGasPriceID = in.readLong();
        realmSet$gasPriceID(tmpGasPriceID == -1 ? null : tmpGasPriceID);
        realmSet$upload(in.readByte() != 0);
        realmSet$syncError(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$localisation());
        dest.writeString(realmGet$labelNumber());
        dest.writeString(realmGet$sensor());
        dest.writeString(realmGet$note());
        dest.writeString(realmGet$distance());
        dest.writeFloat(realmGet$dbuLevel());
        dest.writeInt(realmGet$rmsValue());
        dest.writeInt(realmGet$campaignId());
        dest.writeInt(realmGet$inspectionDuration());
        // The order here is createdAt, deletedAt, updatedAt, which differs from the field
        // declarations; the Parcel constructor reads in this same order.
        dest.writeLong(realmGet$createdAt() != null ? realmGet$createdAt().getTime() : -1L);
        dest.writeLong(realmGet$deletedAt() != null ? realmGet$deletedAt().getTime() : -1L);
        dest.writeLong(realmGet$updatedAt() != null ? realmGet$updatedAt().getTime() : -1L);
        dest.writeInt(realmGet$position());
        dest.writeByte((byte) (realmGet$fixed() ? 1 : 0));
        dest.writeString(realmGet$name());
        dest.writeParcelable(realmGet$closeImage(), flags);
        dest.writeParcelable(realmGet$distantImage(), flags);
        dest.writeInt(realmGet$status());
        dest.writeParcelable(realmGet$editor(), flags);
        dest.writeLong(realmGet$fixedDate() != null ? realmGet$fixedDate().getTime() : -1L);
        dest.writeLong(realmGet$localisationDate() != null ? realmGet$localisationDate().getTime() : -1L);
        // A null gas id is written as -1, matching the check in the Parcel constructor.
        dest.writeLong(realmGet$gasPriceID() != null ? realmGet$gasPriceID() : -1L);
        dest.writeByte((byte) (realmGet$upload() ? 1 : 0));
        dest.writeString(realmGet$syncError());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds leaks through the Parcel constructor; Android needs this static field to unparcel
     * the type.
     */
    public static final Creator<Leak> CREATOR = new Creator<Leak>() {
        @Override
        public Leak createFromParcel(Parcel in) {
            return new Leak(in);
        }

        @Override
        public Leak[] newArray(int size) {
            return new Leak[size];
        }
    };

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getLocalisation() {
        return realmGet$localisation();
    }

    public void setLocalisation(String localisation) {
        realmSet$localisation(localisation);
    }

    public String getLabelNumber() {
        return realmGet$labelNumber();
    }

    public void setLabelNumber(String labelNumber) {
        realmSet$labelNumber(labelNumber);
    }

    public String getSensor() {
        return realmGet$sensor();
    }

    public void setSensor(String sensor) {
        realmSet$sensor(sensor);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public String getDistance() {
        return realmGet$distance();
    }

    /**
     * For example, "40 cm" becomes "40" and "16 in" becomes "16". Only those exact suffixes with a
     * leading space are removed, and null is stored as null.
     */
    public void setDistance(String distance) {
        if (distance != null)
            realmSet$distance(distance.replace(" cm", "").replace(" in", ""));
        else
            realmSet$distance(distance);
    }

    public float getDbuLevel() {
        return realmGet$dbuLevel();
    }

    public void setDbuLevel(float dbuLevel) {
        realmSet$dbuLevel(dbuLevel);
    }

    public int getRmsValue() {
        return realmGet$rmsValue();
    }

    public void setRmsValue(int rmsValue) {
        realmSet$rmsValue(rmsValue);
    }

    public int getCampaignId() {
        return realmGet$campaignId();
    }

    public void setCampaignId(int campaignId) {
        realmSet$campaignId(campaignId);
    }

    public int getInspectionDuration() {
        return realmGet$inspectionDuration();
    }

    public void setInspectionDuration(int inspectionDuration) {
        realmSet$inspectionDuration(inspectionDuration);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public boolean isFixed() {
        return realmGet$fixed();
    }

    public void setFixed(boolean fixed) {
        realmSet$fixed(fixed);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Image getCloseImage() {
        return realmGet$closeImage();
    }

    public void setCloseImage(Image closeImage) {
        realmSet$closeImage(closeImage);
    }

    public Image getDistantImage() {
        return realmGet$distantImage();
    }

    public void setDistantImage(Image distantImage) {
        realmSet$distantImage(distantImage);
    }

    public String getSyncError() {
        return realmGet$syncError();
    }

    public void setSyncError(String syncError) {
        realmSet$syncError(syncError);
    }

    @Override
    public int compareTo(Leak leak) {
        // Sorts ascending by id, so unsent leaks with negative ids come before all others.
        return Integer.valueOf(getId()).compareTo(leak.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Objects of different runtime classes never compare equal, even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;

        Leak leak = (Leak) o;

        return realmGet$id() == leak.realmGet$id();

    }

    @Override
    public int hashCode() {
        return realmGet$id();
    }

    /**
     * Builds the JSON body for a leak from its current getters; dates, name, images and position
     * are not included. Any exception is logged and turns into a null return, so callers must
     * handle null.
     */
    public JSONObject getLeakJSONObject() {
        try {
            JSONObject params = new JSONObject();
            params.put("id", this.getId());
            params.put("localisation", this.getLocalisation());
            params.put("label_number", this.getLabelNumber());
            params.put("sensor", this.getSensor());
            params.put("note", this.getNote());
            params.put("distance", this.getDistance());
            params.put("dbu_level", this.getDbuLevel());
            params.put("rms_value", this.getRmsValue());
            params.put("campaign_id", this.getCampaignId());
            params.put("inspection_duration", this.getInspectionDuration());
            // fixed is sent as 1 or 0 rather than as a JSON boolean.
            params.put("fixed", this.isFixed() ? 1 : 0);
            params.put("status", this.getStatus());
            params.put("inspection_duration", this.getInspectionDuration());
            params.put("fixed", this.isFixed() ? 1 : 0);
            params.put("campaign_id", this.getCampaignId());
            params.put("inspection_duration", this.getInspectionDuration());
            params.put("fixed", this.isFixed() ? 1 : 0);

            params.put("gas_price_id", this.getGasPriceID());
            // editor_id is added only when an editor is set.
            if (this.getEditor() != null) params.put("editor_id", this.getEditor().getId());
            return params;
        } catch (Exception e) {
            Log.e("JSONObject Leak", e.getMessage());
            return null;
        }
    }

    /**
     * Compares a localized sensor title against each string resource in turn. Any title that
     * matches none of them, null included, yields SENSOR_PARADISH2.
     */
    public static String getSensorKey(Context context, String title) {
        if (context.getString(R.string.sensor_flexible_rod).equals(title)) {
            return SENSOR_FLEXIBLE_ROD;
        } else if (context.getString(R.string.sensor_parable_1).equals(title)) {
            return SENSOR_PARADISH1;
        } else if (context.getString(R.string.sensor_internal).equals(title)) {
            return SENSOR_INTERNAL;
        } else if (context.getString(R.string.sensor_flex_id_2).equals(title)) {
            return SENSOR_FLEX_ID_2;
        } else {
            return SENSOR_PARADISH2;
        }
    }

    /**
     * Reverse of getSensorKey. sensor must be non-null because equals is called on it, and any
     * unknown key shows the sensor_parable_2 title.
     */
    public static String getSensorName(Context context, String sensor) {
        if (sensor.equals(SENSOR_FLEXIBLE_ROD)) {
            return context.getString(R.string.sensor_flexible_rod);
        } else if (sensor.equals(SENSOR_PARADISH1)) {
            return context.getString(R.string.sensor_parable_1);
        } else if (sensor.equals(SENSOR_INTERNAL)) {
            return context.getString(R.string.sensor_internal);
        } else if (sensor.equals(SENSOR_FLEX_ID_2)) {
            return context.getString(R.string.sensor_flex_id_2);
        } else {
            return context.getString(R.string.sensor_parable_2);
        }
    }

    /**
     * Collects the close image, then the distant one, skipping either when it is missing or its
     * original path is null. The list is empty when neither qualifies.
     */
    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        if (getCloseImage() != null && getCloseImage().getOriginalPath() != null)
            images.add(getCloseImage());
        if (getDistantImage() != null && getDistantImage().getOriginalPath() != null)
            images.add(getDistantImage());
        return images;
    }

    public static RealmResults<Leak> getLeaksForCampaignID(Long id) {
        return RealmHelper.getInstance().getLeaksForCampaignID(id);
    }

    /*
    L/h = e ^ ((dBU + 20log(d/d0)) * K) * C
     where:
        d is the distance between the source of the leak and the ultrasound sensor;
        K = 0,0576;
        d0 and C depend on the sensor
     */
    public double getLiterPerHour() {
        // Without a sensor there is no formula, so the flow is 0.
        if (this.getSensor() == null)
            return 0;
        // Each branch applies the formula above with its own minimum level, d0 and C. These two
        // sensors use a floor of 10, d0 = 40 and C = 162.9.
        if (this.getSensor().equals(Leak.SENSOR_FLEXIBLE_ROD) || this.getSensor().equals(Leak.SENSOR_INTERNAL)) {
            if (getDbuLevel() < 10) {
                return 0;
            } else {
                // Levels above 80 are capped at 80. Example: sensor_flexible_rod, level 30,
                // distance "40 cm": the digits give 40, log10(40/40) = 0, the exponent is 30 ×
                // 0.0576 = 1.728, e^1.728 ≈ 5.63, and times 162.9 that is ≈ 917 L/h.
                double dbuMax = getDbuLevel() < 80.0 ? getDbuLevel() : 80.0;
                // The distance text is stripped to digits and dots before parsing, so "12.5cm"
                // parses as 12.5. A distance equal to d0 adds nothing, and a shorter one lowers
                // the result.
                return (Math.pow(Math.E, (dbuMax + (20 * Math.log10(Double.parseDouble(getDistance().replaceAll("[^\\d.]", "")) / 40.0))) * 0.0576) * 162.9);
            }
        } else if (this.getSensor().equals(Leak.SENSOR_PARADISH1)) {
            // The first parabola sensor needs a level of at least 20 and uses d0 = 200 and C =
            // 130.85.
            if (getDbuLevel() < 20) {
                return 0;
            } else {
                double dbuMax = getDbuLevel() < 80.0 ? getDbuLevel() : 80.0;
                return (Math.pow(Math.E, (dbuMax + (20 * Math.log10(Double.parseDouble(getDistance().replaceAll("[^\\d.]", "")) / 200.0))) * 0.0576) * 130.85);
            }
        } else if (this.getSensor().equals(Leak.SENSOR_PARADISH2)) {
            // Same threshold and d0 as the first parabola, with C = 342.22.
            if (getDbuLevel() < 20) {
                return 0;
            } else {
                double dbuMax = getDbuLevel() < 80.0 ? getDbuLevel() : 80.0;
                return (Math.pow(Math.E, (dbuMax + (20 * Math.log10(Double.parseDouble(getDistance().replaceAll("[^\\d.]", "")) / 200.0))) * 0.0576) * 342.22);
            }
        } else if (this.getSensor().equals(Leak.SENSOR_FLEX_ID_2)) {
            if (getDbuLevel() < 10) {
                return 0;
            } else {
                double dbuMax = getDbuLevel() < 80.0 ? getDbuLevel() : 80.0;
                // Like the flexible rod, but 5.4 is taken off the level before scaling. That
                // divides the result by e^(5.4 × 0.0576) ≈ 1.36.
                return (Math.pow(Math.E, (dbuMax + -5.4 + (20 * Math.log10(Double.parseDouble(getDistance().replaceAll("[^\\d.]", "")) / 40.0))) * 0.0576) * 162.9);
            }
        }
        // A sensor value that matches no key gives 0.
        return 0;
    }

    /**
     * Math.round returns a long here, widened to double, so the result is a whole number: 917.4
     * gives 917.0.
     */
    public double getRoundedLiterPerHour() {
        return Math.round(this.getLiterPerHour());
    }

    /**
     * Only an imperial campaign with getAsGallon true scales the flow, by 35.315; a missing or
     * metric campaign uses liters as they are. getAsGallon is unboxed, so it must be non-null when
     * that branch is reached.
     */
    public double getLossPerHour(Boolean getAsGallon) {
        double value;
        Campaign campaign = Campaign.getCampaignForID((long) this.getCampaignId());
        if (campaign != null) {
            if (!campaign.isImperial()) {
                value = this.getLiterPerHour();
            } else {
                if (getAsGallon) {
                    value = this.getLiterPerHour() * 35.315;
                } else {
                    value = this.getLiterPerHour();
                }
            }
        } else {
            value = this.getLiterPerHour();
        }
        // Every branch divides by 1000: 917 L/h becomes 0.917, or 32.38 for an imperial campaign
        // asked for gallons (917 × 35.315 / 1000).
        value = value / 1000;
        return value;
    }

    /**
     * Yearly cost is the hourly loss taken without the gallon factor, times kWh scaled by 1000
     * (after a first scaling by 35.315 for imperial campaigns), times gas price, times the
     * campaign's hours per year. The product is divided by 1000 and rounded to a whole number.
     * With no campaign the cost is 0.
     */
    public double getLossPerYear() {
        double kWh = 0.0;
        Campaign campaign = Campaign.getCampaignForID((long) this.getCampaignId());
        if (campaign != null) {

            Gas gas = Gas.getGasForID(this.getGasPriceID());
            // When no gas record is found, the price is 0 and so is the result.
            Double gasPrice = gas == null ? 0.0 : gas.getPrice();

            // A null kWh also drives the result to 0.
            kWh = campaign.getKWh() == null ? 0.0 : campaign.getKWh();
            if (campaign.isImperial()) {
                kWh = kWh * 35.315;
            }
            kWh = kWh * 1000;
            // Example: hourly loss 0.917, kWh 10 (so 10000), price 0.05, 8000 hours: 0.917 × 500 =
            // 458.5, then × 8000 / 1000 = 3668.
            double value =
                    Math.round(
                            this.getLossPerHour(false) * (kWh * gasPrice)
                                    * campaign.getHourPerYear()
                                    / 1000);
            Log.d("ITWLog", "");
            return value;
        } else {
            return 0.0;
        }
    }
    public double getRoundedLossPerYear() {
        // Rounds getLossPerYear to one decimal; that loss is already a whole number.
        return Math.round(this.getLossPerYear() * 10.0) / 10.0;
    }

    /**
     * Skips the lookup when no gas id is stored.
     */
    public Gas getGas() {
        if (this.getGasPriceID() == null) {
            return null;
        }
        return Gas.getGasForID(this.getGasPriceID());
    }

    /**
     * Stores only the gas id, and getGas looks the record up again on each call. gas must be
     * non-null.
     */
    public void setGas(Gas gas) {
        realmSet$gasPriceID(gas.getId());
    }

    public Long getGasPriceID() {
        return realmGet$gasPriceID();
    }

    public void setGasPriceID(Long id) {
        realmSet$gasPriceID(id);
    }

    public Date getLocalisationDate() {
        return realmGet$localisationDate();
    }

    public void setLocalisationDate(Date date) {
        realmSet$localisationDate(date);
    }

    public Date getFixedDate() {
        return realmGet$fixedDate();
    }

    public void setFixedDate(Date fixedDate) {
        realmSet$fixedDate(fixedDate);
    }

    public User getEditor() {
        return realmGet$editor();
    }

    public void setEditor(User editor) {
        realmSet$editor(editor);
    }

    /**
     * Passes to RealmHelper; getUnsendLeakID scans this list to choose a free negative id.
     */
    public static List<Leak> getUnsendLeaks() {
        return RealmHelper.getInstance().getUnsendLeaks();
    }

    /**
     * Gives a negative id one below the lowest unsent id, so no unsent leak holds it: with unsent
     * leaks -1 and -3 it returns -4, with none -1. A positive id never comes from here.
     */
    public static int getUnsendLeakID() {
        List<Leak> leaks = getUnsendLeaks();
        int id = -1;
        for (Leak leak : leaks) {
            id = Math.min(id, leak.getId() - 1);
        }
        return id;
    }

    public static Leak getLeakForID(Long id) {
        return RealmHelper.getInstance().getLeakForID(id);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public Date getDeletedAt() {
        return realmGet$deletedAt();
    }

    public void setDeletedAt(Date deletedAt) {
        realmSet$deletedAt(deletedAt);
    }

    /**
     * Looks up the pending image record by this leak's id as it stands at call time.
     */
    public UnsendImage getUnsendImage() {
        return UnsendImage.getUnsendImageForLeakID(this.getId());
    }

    public boolean isUpload() {
        return realmGet$upload();
    }

    public void setUpload(boolean upload) {
        realmSet$upload(upload);
    }

    /**
     * The accessors below read and write the fields directly. Every public getter and setter, the
     * Parcel constructor and writeToParcel route through them, and the Realm proxy interface
     * declares them.
     */
    @Override
    public int realmGet$campaignId() {
        return campaignId;
    }

    @Override
    public Image realmGet$closeImage() {
        return closeImage;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public float realmGet$dbuLevel() {
        return dbuLevel;
    }

    @Override
    public Date realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public String realmGet$distance() {
        return distance;
    }

    @Override
    public Image realmGet$distantImage() {
        return distantImage;
    }

    @Override
    public User realmGet$editor() {
        return editor;
    }

    @Override
    public boolean realmGet$fixed() {
        return fixed;
    }

    @Override
    public Date realmGet$fixedDate() {
        return fixedDate;
    }

    @Override
    public Long realmGet$gasPriceID() {
        return gasPriceID;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$inspectionDuration() {
        return inspectionDuration;
    }

    @Override
    public String realmGet$labelNumber() {
        return labelNumber;
    }

    @Override
    public String realmGet$localisation() {
        return localisation;
    }

    @Override
    public Date realmGet$localisationDate() {
        return localisationDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public int realmGet$rmsValue() {
        return rmsValue;
    }

    @Override
    public String realmGet$sensor() {
        return sensor;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$syncError() {
        return syncError;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public boolean realmGet$upload() {
        return upload;
    }

    @Override
    public void realmSet$campaignId(int campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public void realmSet$closeImage(Image closeImage) {
        this.closeImage = closeImage;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$dbuLevel(float dbuLevel) {
        this.dbuLevel = dbuLevel;
    }

    @Override
    public void realmSet$deletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$distantImage(Image distantImage) {
        this.distantImage = distantImage;
    }

    @Override
    public void realmSet$editor(User editor) {
        this.editor = editor;
    }

    @Override
    public void realmSet$fixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public void realmSet$fixedDate(Date fixedDate) {
        this.fixedDate = fixedDate;
    }

    @Override
    public void realmSet$gasPriceID(Long gasPriceID) {
        this.gasPriceID = gasPriceID;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$inspectionDuration(int inspectionDuration) {
        this.inspectionDuration = inspectionDuration;
    }

    @Override
    public void realmSet$labelNumber(String labelNumber) {
        this.labelNumber = labelNumber;
    }

    @Override
    public void realmSet$localisation(String localisation) {
        this.localisation = localisation;
    }

    @Override
    public void realmSet$localisationDate(Date localisationDate) {
        this.localisationDate = localisationDate;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$rmsValue(int rmsValue) {
        this.rmsValue = rmsValue;
    }

    @Override
    public void realmSet$sensor(String sensor) {
        this.sensor = sensor;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$syncError(String syncError) {
        this.syncError = syncError;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$upload(boolean upload) {
        this.upload = upload;
    }

}
