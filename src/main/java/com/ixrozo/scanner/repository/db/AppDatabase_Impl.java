/*
 * Room database implementation for the single table t_data. It lazily creates one shared
 * DataSource, builds the SQLite open helper through RoomOpenHelper and AppDatabaseOpenDelegate,
 * tracks changes to t_data only, and can wipe the table. The static helpers expose the inherited
 * callback list and database field to code outside the class.
 */
package com.ixrozo.scanner.repository.db;

import database.AppDatabaseOpenDelegate;

import dao.DataSource;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked read in getScanDataDao sees a DataSource that another thread has
     * fully built and published.
     */
    public volatile DataSource scanDataDao;

    public static List getCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbackList(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getRegisteredCallbacks(AppDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // com.ixrozo.scanner.repository.db.AppDatabase
    public final DataSource getScanDataDao() {
        DataSource dataSource;
        // Double-checked locking: once the field is set, the fast path skips the lock, and the
        // second check under the lock stops two threads from each creating a DataSource.
        if (this.scanDataDao != null) {
            return this.scanDataDao;
        }
        synchronized (this) {
            if (this.scanDataDao == null) {
                this.scanDataDao = new DataSource(this);
            }
            dataSource = this.scanDataDao;
        }
        return dataSource;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, so the tracker watches t_data alone.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap1 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap1, "t_data");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread, because the delete and VACUUM
        // can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `t_data`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws, and an unsuccessful transaction is rolled back.
            // The WAL is then checkpointed, and VACUUM runs only outside any transaction, because
            // SQLite refuses to vacuum inside one.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two fixed strings go to RoomOpenHelper as the schema identity values it compares
        // with those stored in the database file on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new AppDatabaseOpenDelegate(this), "3cb42fdbf80328b680dd89ba9a65f12b", "91517d0a319d7281baa680b2a7f4fcb2")).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // There are no auto migrations or specs; each call returns a new empty collection.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(DataSource.class, Collections.emptyList());
        return hashMap;
    }
}
