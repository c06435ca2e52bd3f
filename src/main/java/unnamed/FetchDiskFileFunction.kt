package unnamed

import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import kotlin.jvm.internal.Ref

/**
 * Yields the file to download: the one supplied with the request, or else one fetched by spaceId
 * and dentryId. A failed lookup becomes a TaurusNetException with the server error.
 */
class FetchDiskFileFunction(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val request: DiskFileRequest
) : lxc<Boolean, lwa<DiskFile>> {
    override fun apply(it: Boolean): lwa<DiskFile> {
        return fetchFile(it)
    }

    private fun fetchFile(it: Boolean): lwa<DiskFile> {
        return lwa.a<DiskFile> { it1: lwb<DiskFile> ->
            if (diskFile.element == null) {
                val targetRes =
                    DiskApi.getDentryInfo(request.spaceId, request.dentryId)
                if (targetRes.isSuccess) {
                    it1.onNext(targetRes.data())
                } else {
                    val targetError = targetRes.error()
                    it1.onError(TaurusNetException(targetError))
                }
            } else {
                it1.onNext(diskFile.element!!)
            }
        }
    }
}
