package app.database

import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import dao.DataSource
import java.util.concurrent.Callable

/**
 * Body of `CoroutinesRoom.execute(db, true, …)`: inserts (REPLACE) [entity] and returns its row
 * id. [kind] 0 is a new scan, which takes the new id so a later edit replaces the same row; 1 is
 * an edit of a stored row.
 */
class ScanInsertTask(
    private val dataSource: DataSource,
    private val entity: ScanDataEntity,
    private val kind: Int,
) : Callable<Long> {
    override fun call(): Long {
        val id = dataSource.insert(entity)
        if (kind == 0 && id > 0) entity.id = id
        return id
    }
}
