package app.database

import com.ixrozo.scanner.repository.db.AppDatabase
import dao.DataSource

/**
 * The one scanner database (built by [AppDatabaseFactory] on first use) and its DAO. Callers ask
 * for the DAO under four names; all give the same [DataSource].
 */
object AppModule {
    private val appDatabase: AppDatabase by lazy(AppDatabaseFactory)

    @JvmStatic
    fun scanDataDao(): DataSource = appDatabase.getScanDataDao()

    @JvmStatic
    fun getDataSource(): DataSource = scanDataDao()

    @JvmStatic
    fun provideDataSource(): DataSource = scanDataDao()

    @JvmStatic
    fun database(): DataSource = scanDataDao()
}
