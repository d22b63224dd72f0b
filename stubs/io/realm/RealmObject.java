// Stand-in for io.realm.RealmObject (realm-android ships no JVM natives), the superclass of the
// app's models. The in-memory store (io.realm.Realm) keeps the model instances themselves as its
// rows. Jackson reads the models, so this class has no getters or setters of its own.
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this row from the store. Objects linking to it read null there afterwards and lists
     * drop it; nothing it links to is deleted. An object that is not stored is left alone.
     */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
