package app.database

import androidx.room.Room
import com.ixrozo.scanner.repository.db.AppDatabase
import app.runtime.AppContextHolder

/**
 * AppDatabaseFactory
 *
 * Builds the Room [AppDatabase] stored in "scanner.db".
 */

object AppDatabaseFactory : () -> AppDatabase {

    /**
     * Builds a Room database using the application context,
     * allowing main-thread queries and attaching [ScannerDbCallback].
     */
    override fun invoke(): AppDatabase {
        // Each call builds a new database instance over "scanner.db". Callers that need a single
        // shared instance must keep the result themselves.
        val appContext = AppContextHolder.getAppContext()

        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "scanner.db"
        )
            // Allow main thread queries
            .allowMainThreadQueries()
            .addCallback(ScannerDbCallback())
            .build()

    }
}
