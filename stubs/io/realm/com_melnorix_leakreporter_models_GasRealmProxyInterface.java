// Stand-in for the interface Realm's annotation processor generates for models.Gas (no Realm
// processor runs here): a realmGet$/realmSet$ pair per stored field, as Gas.java overrides them.
package io.realm;

import java.util.Date;

public interface com_melnorix_leakreporter_models_GasRealmProxyInterface {
    Date realmGet$deletedAt();
    Long realmGet$id();
    String realmGet$name();
    Double realmGet$price();
    void realmSet$deletedAt(Date deletedAt);
    void realmSet$id(Long id);
    void realmSet$name(String name);
    void realmSet$price(Double price);
}
