/*
 * Room table of config values keyed by module, namespace and key together, so one module can hold
 * the same key under different namespaces; toString prints every field except module.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
        primaryKeys = ["module", "namespace", "key"],
        indices = [
            Index(value = [("module"), ("namespace"), ("key")])
        ]
)
class ConfigEntity(
        @ColumnInfo
        val module: String,
        @ColumnInfo
        val namespace: String,
        @ColumnInfo
        val key: String,
        @ColumnInfo
        val value: String,
        @ColumnInfo
        val md5: String,
) {
    override fun toString(): String {
        return "ConfigEntity(namespace='$namespace', key='$key', value='$value', md5='$md5')"
    }
}
