// Stand-in for the interface Realm's annotation processor generates for models.Image (no Realm
// processor runs here): a realmGet$/realmSet$ pair per stored field, as Image.java overrides them.
package io.realm;

public interface com_melnorix_leakreporter_models_ImageRealmProxyInterface {
    Boolean realmGet$local();
    String realmGet$mediumPath();
    String realmGet$originalPath();
    String realmGet$thumbPath();
    void realmSet$local(Boolean local);
    void realmSet$mediumPath(String mediumPath);
    void realmSet$originalPath(String originalPath);
    void realmSet$thumbPath(String thumbPath);
}
