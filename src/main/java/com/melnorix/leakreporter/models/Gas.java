/*
 * Holds one named gas price as a Realm object that is also Serializable, which lets Campaign write
 * it into a Parcel through writeList. The public accessors go through the realmGet$/realmSet$
 * methods. deletedAt has no public accessor; Campaign.getGasPrices reads it directly to drop
 * soft-deleted prices. The static lookups delegate to the RealmHelper singleton.
 */
package com.melnorix.leakreporter.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melnorix_leakreporter_models_GasRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Gas extends RealmObject implements Serializable, com_melnorix_leakreporter_models_GasRealmProxyInterface {

    @PrimaryKey
    private Long id;

    private String name;

    private Double price;

    /**
     * A non-null value marks the price as deleted; bound to the JSON key deleted_at.
     */
    @JsonProperty("deleted_at")
    private Date deletedAt;

    /**
     * Realm needs this public no-argument constructor; all fields stay null.
     */
    public Gas() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Leaves id and deletedAt null, so the price counts as not deleted; set the id with setId when
     * a key is needed.
     */
    public Gas(String name, Double price) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$name(name);
        this.realmSet$price(price);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Double getPrice() {
        return realmGet$price();
    }

    public void setPrice(Double price) {
        realmSet$price(price);
    }

    /**
     * Both lookups pass straight to RealmHelper, which decides what an unknown id or an unsent
     * price means.
     */
    public static Gas getGasForID(Long id) {
        return RealmHelper.getInstance().getGasForID(id);
    }

    public static List<Gas> getUnsendGas() {
        return RealmHelper.getInstance().getUnsendGas();
    }

    @Override
    public Date realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$deletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }
}
