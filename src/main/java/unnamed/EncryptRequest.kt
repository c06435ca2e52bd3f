/*
 * Pairs a DataSource with its EncryptMeta; create only calls the constructor with the same two
 * arguments.
 */
package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

class EncryptRequest(
    val source: DataSource,
    val meta: EncryptMeta
) {

    companion object {

        fun create(source: DataSource, meta: EncryptMeta): EncryptRequest {
            return EncryptRequest(source, meta)
        }
    }
}
