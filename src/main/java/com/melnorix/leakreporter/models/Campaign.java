/*
 * Holds one campaign's settings, gas prices and leaks as a Realm object that can also travel
 * between Android components as a Parcelable. Every public getter and setter, and both Parcel
 * paths, go through the realmGet$/realmSet$ accessors, which here read and write the plain fields.
 * Each constructor first injects the Realm object context when the instance is a RealmObjectProxy.
 * The static methods hand storage queries and saves to the RealmHelper singleton. The unit checks
 * compare the metric string against fixed symbols and the units_title string resource.
 */
package com.melnorix.leakreporter.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.SDT;
import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melnorix_leakreporter_models_CampaignRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

public class Campaign extends RealmObject implements Parcelable,
        com_melnorix_leakreporter_models_CampaignRealmProxyInterface {

    /**
     * Realm primary key, so each stored campaign needs a distinct id.
     */
    @PrimaryKey
    private Long id;

    @JsonProperty("created_at")
    private Date createdAt;

    @JsonProperty("deleted_at")
    private Date deletedAt;

    @JsonProperty("updated_at")
    private Date updatedAt;

    /**
     * Bound to the JSON key hours_per_year; it may be null, which getHourPerYear reports as 0.
     */
    @JsonProperty("hours_per_year")
    private Double hourPerYear;

    /**
     * Bound to auto_increment; a null value reads as false through getAutoIncrement.
     */
    @JsonProperty("auto_increment")
    private Boolean autoIncrement;

    private Integer position;

    /**
     * After a Parcel round trip, both Realm lists hold fresh unmanaged lists filled from the
     * parcel.
     */
    private RealmList<Leak> leaks;

    private RealmList<Gas> gasPrices;

    private String name;

    private Boolean visible;

    @JsonProperty("kWh")
    private Double kWh;

    private String devise;

    /**
     * Unit label tested by isMetric and isImperial; it may hold a symbol or a units_title entry.
     */
    private String metric;

    private String unity;

    /**
     * Sets every scalar field but leaves leaks and gasPrices null until setLeaks or setGasPrices.
     * The proxy check runs first, so a proxy instance has its context before the realmSet$ calls.
     */
    public Campaign(Long id, Date createdAt, Date deletedAt, Date updatedAt, Double hourPerYear, Boolean autoIncrement, Integer position, Double kWh, String name, Boolean visible, String devise, String metric, String unity) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(id);
        this.realmSet$createdAt(createdAt);
        this.realmSet$deletedAt(deletedAt);
        this.realmSet$updatedAt(updatedAt);
        this.realmSet$hourPerYear(hourPerYear);
        this.realmSet$autoIncrement(autoIncrement);
        this.realmSet$position(position);
        this.realmSet$kWh(kWh);
        this.realmSet$name(name);
        this.realmSet$visible(visible);
        this.realmSet$devise(devise);
        this.realmSet$metric(metric);
        this.realmSet$unity(unity);
    }

    /**
     * Realm needs a public no-argument constructor; all fields stay null here.
     */
    public Campaign() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Date getDeletedAt() {
        return realmGet$deletedAt();
    }

    public void setDeletedAt(Date deletedAt) {
        realmSet$deletedAt(deletedAt);
    }

    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(Date updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Double getHourPerYear() {
        // Null maps to 0, so an unset hours_per_year yields 0.0 rather than null.
        return realmGet$hourPerYear() != null ? realmGet$hourPerYear() : 0;
    }

    public void setHourPerYear(Double hourPerYear) {
        realmSet$hourPerYear(hourPerYear);
    }

    public boolean getAutoIncrement() {
        // Returns a primitive, so a null stored flag reads as false instead of failing on
        // unboxing.
        return realmGet$autoIncrement() != null ? realmGet$autoIncrement() : false;
    }

    public void setAutoIncrement(Boolean autoIncrement) {
        realmSet$autoIncrement(autoIncrement);
    }

    public Integer getPosition() {
        return realmGet$position();
    }

    public void setPosition(Integer position) {
        realmSet$position(position);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Boolean getVisible() {
        return realmGet$visible();
    }

    public void setVisible(Boolean visible) {
        realmSet$visible(visible);
    }

    public Double getKWh() {
        return realmGet$kWh();
    }

    public void setKWh(Double kWh) {
        realmSet$kWh(kWh);
    }

    public String getDevise() {
        return realmGet$devise();
    }

    public void setDevise(String devise) {
        realmSet$devise(devise);
    }

    public String getMetric() {
        return realmGet$metric();
    }

    public void setMetric(String metric) {
        realmSet$metric(metric);
    }

    public String getUnity() {
        return realmGet$unity();
    }

    public void setUnity(String unity) {
        realmSet$unity(unity);
    }

    /**
     * Returns only the gas prices that have not been deleted.
     */
    public RealmList<Gas> getGasPrices() {
        // A new list is built on every call, so adding to or removing from the result leaves the
        // campaign's own list untouched; change that list through setGasPrices.
        RealmList<Gas> realmList = new RealmList<>();
        // Filtered in a loop, not queried: a campaign that is not stored (built here or read from
        // a Parcel) holds an unmanaged list, or none, and only a stored list can be queried.
        if (realmGet$gasPrices() != null) {
            for (Gas gas : realmGet$gasPrices()) {
                // A set deletedAt marks a soft-deleted price: with prices A (deletedAt null) and B
                // (deletedAt set), the result is [A]. A null stored list gives an empty result,
                // not null.
                if (gas.realmGet$deletedAt() == null) {
                    realmList.add(gas);
                }
            }
        }

        return realmList;
    }

    public void setGasPrices(RealmList<Gas> gasPrices) {
        realmSet$gasPrices(gasPrices);
    }

    /**
     * Returns the stored list itself, without the deletedAt filter that getGasPrices applies, and
     * null if it was never set.
     */
    public RealmList<Leak> getLeaks() {
        return realmGet$leaks();
    }

    public void setLeaks(RealmList<Leak> leaks) {
        realmSet$leaks(leaks);
    }

    /**
     * True when metric equals "m³" in any letter case, or exactly matches the first units_title
     * entry. The resources come from SDT.context, not from a caller's Context. A null or unknown
     * metric makes both isMetric and isImperial false.
     */
    public final boolean isMetric() {
        return "m\u00b3".equalsIgnoreCase(getMetric()) || SDT.context.getResources().getStringArray(R.array.units_title)[0].equals(getMetric());
    }

    /**
     * Same test as isMetric, against "ft³" and the second units_title entry.
     */
    public final boolean isImperial() {
        return "ft\u00b3".equalsIgnoreCase(getMetric()) || SDT.context.getResources().getStringArray(R.array.units_title)[1].equals(getMetric());
    }

    /**
     * Picks label 0 when isMetric is true and label 1 otherwise, so a null or unrecognized metric
     * displays as the second entry; e.g. metric "M³" passes equalsIgnoreCase and shows entry 0.
     */
    public String displayMetrics(Context context) {
        return context.getResources().getStringArray(R.array.units_title)[isMetric() ? 0 : 1];
    }

    /**
     * Loads every stored Campaign through the RealmHelper singleton; which campaigns count as
     * active or unsent is decided there.
     */
    public static List<Campaign> getAllCampaign() {
        return RealmHelper.getInstance().loadObjects(Campaign.class);
    }

    public static List<Campaign> getActiveCampaign() {
        return RealmHelper.getInstance().getActiveCampaign();
    }

    public static void saveCampaignAndLeaks(List<Campaign> campaigns) {
        RealmHelper.getInstance().updateCampaigns(campaigns);
    }

    /**
     * Convenience overload that passes a null Realm to the two-argument version.
     */
    public static Campaign getCampaignForID(Long id) {
        return getCampaignForID(id, null);
    }

    public static Campaign getCampaignForID(Long id, Realm realm) {
        return RealmHelper.getInstance().getCampaignForID(id, realm);
    }

    public static List<Campaign> getUnsendCampaign() {
        return RealmHelper.getInstance().getUnsentCampaign();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field by field. writeValue keeps nulls
        // for the boxed numbers and flags, and dates go as epoch milliseconds with -1 standing for
        // null.
        dest.writeValue(this.realmGet$id());
        dest.writeLong(this.realmGet$createdAt() != null ? this.realmGet$createdAt().getTime() : -1);
        dest.writeLong(this.realmGet$deletedAt() != null ? this.realmGet$deletedAt().getTime() : -1);
        dest.writeLong(this.realmGet$updatedAt() != null ? this.realmGet$updatedAt().getTime() : -1);
        dest.writeValue(this.realmGet$hourPerYear());
        dest.writeValue(this.realmGet$autoIncrement());
        // The raw list is written, so soft-deleted prices travel too and are filtered only when
        // getGasPrices runs. Gas elements go through writeValue as Serializable, while leaks use
        // writeTypedList and are rebuilt with Leak.CREATOR.
        dest.writeList(this.realmGet$gasPrices());
        dest.writeValue(this.realmGet$position());
        dest.writeValue(this.realmGet$kWh());
        dest.writeString(this.realmGet$name());
        dest.writeValue(this.realmGet$visible());
        dest.writeString(this.realmGet$devise());
        dest.writeString(this.realmGet$metric());
        dest.writeString(this.realmGet$unity());
        dest.writeTypedList(this.realmGet$leaks());
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of step shifts
     * every later value.
     */
    protected Campaign(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id((Long) in.readValue(Long.class.getClassLoader()));
        long tmpCreatedAt = in.readLong();
        // A stored -1 restores null; e.g. a written 1000 becomes new Date(1000).
        this.realmSet$createdAt(tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt));
        long tmpDeletedAt = in.readLong();
        this.realmSet$deletedAt(tmpDeletedAt == -1 ? null : new Date(tmpDeletedAt));
        long tmpUpdatedAt = in.readLong();
        this.realmSet$updatedAt(tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt));
        this.realmSet$hourPerYear((Double) in.readValue(Double.class.getClassLoader()));
        this.realmSet$autoIncrement((Boolean) in.readValue(Boolean.class.getClassLoader()));
        // readList fills an existing list, so a fresh list must be set first; the same holds for
        // leaks below, leaving both lists non-null after unparcelling.
        this.realmSet$gasPrices(new RealmList<Gas>());
        in.readList(this.realmGet$gasPrices(), Gas.class.getClassLoader());
        this.realmSet$position((Integer) in.readValue(Integer.class.getClassLoader()));
        this.realmSet$kWh((Double) in.readValue(Double.class.getClassLoader()));
        this.realmSet$name(in.readString());
        this.realmSet$visible((Boolean) in.readValue(Boolean.class.getClassLoader()));
        this.realmSet$devise(in.readString());
        this.realmSet$metric(in.readString());
        this.realmSet$unity(in.readString());
        this.realmSet$leaks(new RealmList<Leak>());
        in.readTypedList(this.realmGet$leaks(), Leak.CREATOR);
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds a Campaign from a parcel, and newArray
     * makes typed arrays.
     */
    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };

    /**
     * These accessors implement the proxy interface directly on the fields. Every public accessor
     * and both Parcel paths call them, so a subclass that overrides them redirects all field
     * access.
     */
    @Override
    public Boolean realmGet$autoIncrement() {
        return autoIncrement;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public String realmGet$devise() {
        return devise;
    }

    @Override
    public RealmList<Gas> realmGet$gasPrices() {
        return gasPrices;
    }

    @Override
    public Double realmGet$hourPerYear() {
        return hourPerYear;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Double realmGet$kWh() {
        return kWh;
    }

    @Override
    public RealmList<Leak> realmGet$leaks() {
        return leaks;
    }

    @Override
    public String realmGet$metric() {
        return metric;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Integer realmGet$position() {
        return position;
    }

    @Override
    public String realmGet$unity() {
        return unity;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public Boolean realmGet$visible() {
        return visible;
    }

    @Override
    public void realmSet$autoIncrement(Boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$deletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$devise(String devise) {
        this.devise = devise;
    }

    @Override
    public void realmSet$gasPrices(RealmList<Gas> gasPrices) {
        this.gasPrices = gasPrices;
    }

    @Override
    public void realmSet$hourPerYear(Double hourPerYear) {
        this.hourPerYear = hourPerYear;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$kWh(Double kWh) {
        this.kWh = kWh;
    }

    @Override
    public void realmSet$leaks(RealmList<Leak> leaks) {
        this.leaks = leaks;
    }

    @Override
    public void realmSet$metric(String metric) {
        this.metric = metric;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$position(Integer position) {
        this.position = position;
    }

    @Override
    public void realmSet$unity(String unity) {
        this.unity = unity;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$visible(Boolean visible) {
        this.visible = visible;
    }
}
