package app.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creation/open callback for the AppDatabase.
 */

class ScannerDbCallback : RoomDatabase.Callback() {

    /**
     * Invoked when Room creates the database for the first time.
     * Runs an empty transaction.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)

        // The transaction writes nothing. setTransactionSuccessful before endTransaction makes it
        // commit rather than roll back.
        try {
            db.beginTransaction()

            // Mark transaction as successful
            db.setTransactionSuccessful()
        } finally {
            // Always end the transaction (even on exception).
            db.endTransaction()
        }
    }
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
    }
}
