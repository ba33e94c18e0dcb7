/*
 * Drives Room's open helper for the one-table app database. createAllTables builds t_data.
 * dropAllTables removes it and tells each registered callback of a destructive migration. onCreate
 * and onOpen forward to the same callbacks, and onValidateSchema compares the table on disk with
 * the columns the entity expects. The delegate reports version 1, which the helper compares with
 * the version stored in the file. onOpen hands the opened connection to the database object and
 * starts its invalidation tracker before any callback runs.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixrozo.scanner.repository.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, opens and checks the schema of AppDatabase (version 1, table t_data), in the form Room
 * generates for AppDatabase_Impl.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    private final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is an autoincrement key; time is the only other NOT NULL column, so every row must
        // carry a time value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_path` TEXT, `topic` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `pdf_path` TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `t_data`");
        // Callbacks hear of the destructive migration only after the table is gone.
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onCreate(db);
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Order matters: the connection is set on the database first, then the tracker is
        // initialised on it, then callbacks run against a ready database.
        AppDatabase_Impl.setDatabase(database, db);
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onOpen(db);
        }
    }

    private List callbacks() {
        // Falls back to an empty list when the database holds no callback list, so the loops above
        // never iterate over null.
        List list = AppDatabase_Impl.getCallbacks(database);
        return list == null ? new java.util.ArrayList() : list;
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Arguments: name, type affinity, not-null, primary-key position (1 for id, 0 for every
        // other column), then no default value.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("img_path", new TableInfo.Column("img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("pdf_path", new TableInfo.Column("pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the table found must have none either.
        TableInfo expected = new TableInfo("t_data", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(db, "t_data");
        // Any difference in columns, types, nullability or key positions fails validation; the
        // message carries both schemas so the mismatch can be read side by side.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "t_data(com.ixrozo.scanner.repository.db.entity.ScanDataEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
