/*
 * Runs one Room database job against a DataSource, chosen by mode. Mode 1 writes a list of
 * ScanDataEntity rows through the update adapter inside one transaction and returns Unit. Any
 * other mode runs the given RoomSQLiteQuery and maps each row into a new ScanDataEntity. The
 * argument's type must match the mode, or the cast throws ClassCastException.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import dao.DataSource;

import com.ixrozo.scanner.repository.db.entity.ScanDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DatabaseTask implements Callable {
    public final int mode;
    public final Object owner;
    public final Object argument;

    /**
     * owner is always the DataSource. argument is a List<ScanDataEntity> when mode is 1, and a
     * RoomSQLiteQuery for every other value, including 0.
     */
    public DatabaseTask(DataSource dataSource, Object argument, int mode) {
        this.mode = mode;
        this.owner = dataSource;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Object owner = this.owner;
        Object itemsType = this.argument;
        switch (mode) {
            case 1: {
                DataSource dataSource = (DataSource) owner;
                ((RoomDatabase) dataSource.database).beginTransaction();
                try {
                    ((EntityDeletionOrUpdateAdapter) dataSource.updateAdapter).handleMultiple((List<ScanDataEntity>) itemsType);
                    ((RoomDatabase) dataSource.database).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ((RoomDatabase) dataSource.database).endTransaction();
                }
            }
            default: {
                DataSource dataSource = (DataSource) owner;
                // false asks Room not to copy the cursor into memory first, and null passes no
                // cancellation signal.
                Cursor query = DBUtil.query((RoomDatabase) dataSource.database, (RoomSQLiteQuery) itemsType, false, null);
                try {
                    // Column positions are looked up once by name before the loop. A missing
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "img_path");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "topic");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "time");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "pdf_path");
                    // The list is presized to the row count. A query with no rows returns an empty
                    // list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ScanDataEntity scanDataEntity = new ScanDataEntity();
                        scanDataEntity.setId(query.getLong(columnIndexOrThrow));
                        scanDataEntity.setImgPath(query.getString(columnIndexOrThrow2));
                        scanDataEntity.setTopic(query.getString(columnIndexOrThrow3));
                        scanDataEntity.setContent(query.getString(columnIndexOrThrow4));
                        scanDataEntity.setTime(query.getLong(columnIndexOrThrow5));
                        scanDataEntity.setPdfPath(query.getString(columnIndexOrThrow6));
                        arrayList.add(scanDataEntity);
                    }
                    return arrayList;
                } finally {
                    // Closing and releasing run even if mapping throws. release hands the query
                    // back to Room's shared pool, so the same query object must not be used after
                    // this call.
                    query.close();
                    ((RoomSQLiteQuery) itemsType).release();
                }
            }
        }
    }

}
