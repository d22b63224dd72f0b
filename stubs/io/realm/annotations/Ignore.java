// Stand-in for Realm's @Ignore (realm-android ships no JVM natives): kept at run time, since the
// in-memory store in io.realm.Realm leaves fields carrying it out of its rows.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
