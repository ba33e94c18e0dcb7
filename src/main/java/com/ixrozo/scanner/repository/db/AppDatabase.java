package com.ixrozo.scanner.repository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixrozo.scanner.repository.db.entity.ScanDataEntity;

import dao.DataSource;

/**
 * The scanner's Room database (file "scanner.db", see AppDatabaseFactory): one table, t_data.
 * Room finds the checked-in AppDatabase_Impl by name.
 */
@Database(entities = {ScanDataEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DataSource getScanDataDao();
}
