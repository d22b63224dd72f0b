// Stand-in for the interface Realm's annotation processor generates for models.Leak (no Realm
// processor runs here): a realmGet$/realmSet$ pair per stored field, as Leak.java overrides them.
package io.realm;

import com.melnorix.leakreporter.models.Image;
import com.melnorix.leakreporter.models.User;

import java.util.Date;

public interface com_melnorix_leakreporter_models_LeakRealmProxyInterface {
    int realmGet$campaignId();
    Image realmGet$closeImage();
    Date realmGet$createdAt();
    float realmGet$dbuLevel();
    Date realmGet$deletedAt();
    String realmGet$distance();
    Image realmGet$distantImage();
    User realmGet$editor();
    boolean realmGet$fixed();
    Date realmGet$fixedDate();
    Long realmGet$gasPriceID();
    int realmGet$id();
    int realmGet$inspectionDuration();
    String realmGet$labelNumber();
    String realmGet$localisation();
    Date realmGet$localisationDate();
    String realmGet$name();
    String realmGet$note();
    int realmGet$position();
    int realmGet$rmsValue();
    String realmGet$sensor();
    int realmGet$status();
    String realmGet$syncError();
    Date realmGet$updatedAt();
    boolean realmGet$upload();
    void realmSet$campaignId(int campaignId);
    void realmSet$closeImage(Image closeImage);
    void realmSet$createdAt(Date createdAt);
    void realmSet$dbuLevel(float dbuLevel);
    void realmSet$deletedAt(Date deletedAt);
    void realmSet$distance(String distance);
    void realmSet$distantImage(Image distantImage);
    void realmSet$editor(User editor);
    void realmSet$fixed(boolean fixed);
    void realmSet$fixedDate(Date fixedDate);
    void realmSet$gasPriceID(Long gasPriceID);
    void realmSet$id(int id);
    void realmSet$inspectionDuration(int inspectionDuration);
    void realmSet$labelNumber(String labelNumber);
    void realmSet$localisation(String localisation);
    void realmSet$localisationDate(Date localisationDate);
    void realmSet$name(String name);
    void realmSet$note(String note);
    void realmSet$position(int position);
    void realmSet$rmsValue(int rmsValue);
    void realmSet$sensor(String sensor);
    void realmSet$status(int status);
    void realmSet$syncError(String syncError);
    void realmSet$updatedAt(Date updatedAt);
    void realmSet$upload(boolean upload);
}
