/*
 * Wraps a scan entity with a selection flag; two beans are equal when their entity id and time
 * match, whatever isSelected is, and hashCode uses the same two fields.
 */
package com.ixrozo.scanner.ixrozo.bean

import androidx.annotation.Keep
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import java.util.Objects

@Keep
class DocumentFileBean(var entity: ScanDataEntity, var isSelected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (other != null && other is DocumentFileBean)
            return this.entity.id == other.entity.id && this.entity.time == other.entity.time
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(entity.id, entity.time)
    }
}
