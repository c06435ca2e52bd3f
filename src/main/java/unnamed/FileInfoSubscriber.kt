/*
 * Runs the metadata fetch behind DiskFileInfoLoader.getFileInfo when the Observable is subscribed.
 * subscribe calls getFile on the located DiskApi2, then either emits the DiskFile once or ends
 * with an error. A failed result raises a TaurusServerException with the server code and message,
 * while a file without a mediaId raises a plain exception. Each outcome is tracked with the same
 * events as traceFileInfo.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.framework.exp.TaurusServerException

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FileInfoSubscriber(
    private val mSpaceId: String,
    private val mDentryId: String
) : ObservableOnSubscribe<DiskFile> {

    companion object {
        private val Tag = "RxDiskOperate"
    }

    override fun subscribe(emitter: ObservableEmitter<DiskFile>) {

        val diskApi2: DiskApi2? = ServiceLocator2.get<DiskApi2>(DiskApi2::class.java)
        // getFile returns its result directly, so the call runs on the subscribing thread; a
        // missing DiskApi2 yields null and falls into the failure branch below.
        val apiResultDiskFile: DiskResult<DiskFile>? = diskApi2?.getFile(mSpaceId, mDentryId)

        // Checked after the call, so the request is still made when the subscriber disposed early;
        // only tracking and emission are skipped.
        if (emitter.isDisposed) {
            CDocumentsLog.logInfo(Tag, "download task is canceled, so we won't callback")
            return
        }

        if (apiResultDiskFile == null || !apiResultDiskFile.isSuccess || apiResultDiskFile.data == null) {
            val error = apiResultDiskFile?.error?.errorMsg
            CDocumentsLog.logError(Tag, "getFileInfo failed, error = $error")

            val props = HashMap<String, String>(2)
            props["spaceId"] = mSpaceId
            props["dentryId"] = mDentryId
            CloudTracker.track(
                "CloudDocuments", "cspace_get_disk_file_info",
                apiResultDiskFile?.error?.errorCode, error, props
            )

            emitter.onErrorSafely(
                TaurusServerException(
                    apiResultDiskFile?.error?.errorCode ?: "",
                    apiResultDiskFile?.error?.errorMsg ?: ""
                )
            )
            return
        }

        val diskFile: DiskFile? = apiResultDiskFile.data

        // Reached only with a successful result holding data; an empty mediaId still counts as a
        // failure.
        if (diskFile == null || TextUtils.isEmpty(diskFile.mediaId)) {
            CDocumentsLog.logError(Tag, "diskFile or mediaId is null")

            val props = HashMap<String, String>(2)
            props["spaceId"] = mSpaceId
            props["dentryId"] = mDentryId
            CloudTracker.track(
                "CloudDocuments",
                "cspace_get_disk_file_info",
                "-1",
                "data invalid", props
            )

            emitter.onErrorSafely(Exception("diskFile invalid"))
            return
        }

        CloudTracker.track(
            "CloudDocuments", "cspace_get_disk_file_info",
            null as String?
        ) // success
        emitter.onNext(diskFile!!)
    }
}
