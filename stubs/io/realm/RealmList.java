// Stand-in for io.realm.RealmList (realm-android ships no JVM natives): a plain java.util.List, so
// Jackson and Parcel can fill it, that can also be queried like Realm's list.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /**
     * Queries this list's elements (a stored object's list holds stored rows). The query reads the
     * list when findAll or findFirst runs.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }
}
