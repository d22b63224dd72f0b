// Stand-in for io.realm.RealmResults (realm-android ships no JVM natives): the rows a RealmQuery
// matched, as a snapshot taken when the query ran (the app never relies on live updates).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    /**
     * Deletes every row of these results from the store and empties them. Returns false when there
     * was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E row : this) {
            Realm.delete((RealmObject) row);
        }
        clear();
        return true;
    }
}
