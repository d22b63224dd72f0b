// Stand-in for the interface Realm's annotation processor generates for models.Campaign (no
// Realm processor runs here): a realmGet$/realmSet$ pair per stored field, as Campaign.java
// overrides them.
package io.realm;

import com.melnorix.leakreporter.models.Gas;
import com.melnorix.leakreporter.models.Leak;

import java.util.Date;

public interface com_melnorix_leakreporter_models_CampaignRealmProxyInterface {
    Boolean realmGet$autoIncrement();
    Date realmGet$createdAt();
    Date realmGet$deletedAt();
    String realmGet$devise();
    RealmList<Gas> realmGet$gasPrices();
    Double realmGet$hourPerYear();
    Long realmGet$id();
    Double realmGet$kWh();
    RealmList<Leak> realmGet$leaks();
    String realmGet$metric();
    String realmGet$name();
    Integer realmGet$position();
    String realmGet$unity();
    Date realmGet$updatedAt();
    Boolean realmGet$visible();
    void realmSet$autoIncrement(Boolean autoIncrement);
    void realmSet$createdAt(Date createdAt);
    void realmSet$deletedAt(Date deletedAt);
    void realmSet$devise(String devise);
    void realmSet$gasPrices(RealmList<Gas> gasPrices);
    void realmSet$hourPerYear(Double hourPerYear);
    void realmSet$id(Long id);
    void realmSet$kWh(Double kWh);
    void realmSet$leaks(RealmList<Leak> leaks);
    void realmSet$metric(String metric);
    void realmSet$name(String name);
    void realmSet$position(Integer position);
    void realmSet$unity(String unity);
    void realmSet$updatedAt(Date updatedAt);
    void realmSet$visible(Boolean visible);
}
