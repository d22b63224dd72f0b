package com.melnorix.leakreporter;

import android.app.Application;
import android.content.Context;

import com.melnorix.leakreporter.network.PicassoCache;
import com.melnorix.leakreporter.utils.SharedPrefs;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: sets up preferences, the Realm database and the image cache before any screen.
 */
public class SDT extends Application {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPrefs.initialize(this);
        Realm.init(this);
        // Schema 3: DBMigrations brings older databases up from versions 0 to 2.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new DBMigrations())
                .build());
        PicassoCache.init(this);
    }
}
