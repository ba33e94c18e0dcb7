package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * NoOpMigration
 *
 * A Room [Migration] that performs no schema changes.
 */
class NoOpMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * Called by Room when a migration between two versions is required.
     *
     * @param database The SQLite database handle.
     *
     * Intentionally empty.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // No database changes performed
    }
}
