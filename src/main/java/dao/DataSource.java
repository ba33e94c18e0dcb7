/*
 * Gives Room access to t_data: rows go in through an insert-or-replace adapter, come out through a
 * delete-by-id adapter, and are read back newest first. Insert runs its own transaction right
 * here.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DatabaseTask;

import com.ixrozo.scanner.repository.db.entity.ScanDataEntity;

import java.util.List;

/**
 * DAO of t_data, in the form Room generates (AppDatabase_Impl builds it as new DataSource(db)).
 * Deleting and reading all rows run through DatabaseTask modes 1 and 2.
 */
public final class DataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ScanDataEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ScanDataEntity> updateAdapter;

    public DataSource(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ScanDataEntity>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0): an entity not stored yet (id 0) gets a new id.
                return "INSERT OR REPLACE INTO `t_data` (`id`,`img_path`,`topic`,`content`,`time`,`pdf_path`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScanDataEntity entity) {
                // Bind order matches the column list: id, img_path, topic, content, time,
                // pdf_path.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getImgPath());
                bindText(statement, 3, entity.getTopic());
                bindText(statement, 4, entity.getContent());
                statement.bindLong(5, entity.getTime());
                bindText(statement, 6, entity.getPdfPath());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ScanDataEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `t_data` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ScanDataEntity entity) {
                // Only the id is bound, so a delete matches on the primary key no matter what the
                // other fields hold.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /**
     * A null string is bound as SQL NULL and any other value as text, so unset columns store NULL.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Inserts or replaces the row with the entity's id; returns the row id. */
    public long insert(ScanDataEntity entity) {
        // Room's guard against this blocking call being made inside a suspending transaction; in
        // that case it throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An entity with id 0 gets a fresh row id, for example 5 when rows 1 to 4 exist. An
            // entity with a stored id replaces that row and gets the same id back.
            long id = insertAdapter.insertAndReturnId(entity);
            // Success is flagged only after the insert returns. If it throws, endTransaction in
            // finally rolls back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public void delete(List<ScanDataEntity> entities) {
        new DatabaseTask(this, entities, 1).call();
    }

    @SuppressWarnings("unchecked")
    public List<ScanDataEntity> queryAllByTimeDesc() {
        // 0 is the number of bind arguments; this query has none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_data ORDER BY time DESC", 0);
        // The unchecked cast relies on DatabaseTask returning a list of entities for this query.
        return (List<ScanDataEntity>) new DatabaseTask(this, query, 2).call();
    }
}
