/*
 * Ignores the upstream value, which only triggers the chain, and returns the file info observable
 * for the fixed spaceId and dentryId.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.interfaze.model.DiskFile

/**
 * file info loader.
 */
internal class DiskFileLoader(
    private val spaceId: String,
    private val dentryId: String
) : Function<String, Observable<DiskFile>> {

    /**
     * load a [DiskFile]
     */
    override fun apply(t: String): Observable<DiskFile> {
        return DiskFileInfoLoader().getFileInfo(
            spaceId = spaceId,
            dentryId = dentryId
        )
    }
}
