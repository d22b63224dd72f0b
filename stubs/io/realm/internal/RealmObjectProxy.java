// Stand-in for the interface Realm's generated proxy classes implement (no Realm processor runs
// here). The in-memory store keeps the model instances themselves, so nothing implements it and
// the models' "this instanceof RealmObjectProxy" checks are always false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
