/*
 * Fetches one disk file's metadata as an Observable and reports each outcome to CloudTracker.
 * getFileInfo hands the space and dentry ids to FileInfoSubscriber, which does the fetch when
 * subscribed. traceFileInfo applies the same result checks and tracking to a DiskResult obtained
 * elsewhere, without emitting anything.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.taurus.disk.interfaze.model.DiskFile

import io.reactivex.Observable

class DiskFileInfoLoader {

    fun getFileInfo(spaceId: String, dentryId: String): Observable<DiskFile> {
        return Observable.create(FileInfoSubscriber(spaceId, dentryId))
    }

    companion object {

        private val Tag = "RxDiskOperate"

        /**
         * A null, failed or data-less result is tracked with the server error code and message;
         * data with an empty mediaId is tracked as -1 "data invalid"; anything else is tracked as
         * success with no code.
         */
        fun traceFileInfo(spaceId: String?, dentryId: String?, apiResultDiskFile: DiskResult<DiskFile>?) {
            try {
                if (apiResultDiskFile == null || !apiResultDiskFile.isSuccess || apiResultDiskFile.data == null) {

                    val error = if (apiResultDiskFile?.error == null) null else apiResultDiskFile.error!!.errorMsg
                    CDocumentsLog.logError(Tag, "traceFileInfo getFileInfo failed, error = $error")

                    val props = HashMap<String, String>(2)
                    // The !! throws on a null id, and the catch turns that into a verbose log, so
                    // the failure event is then not tracked.
                    props["spaceId"] = spaceId!!
                    props["dentryId"] = dentryId!!
                    CloudTracker.track(
                        "CloudDocuments", "cspace_get_disk_file_info",
                        if (apiResultDiskFile?.error != null) apiResultDiskFile.error!!.errorCode else null,
                        if (apiResultDiskFile?.error != null) apiResultDiskFile.error!!.errorMsg else null,
                        props
                    )
                } else {
                    val diskFile: DiskFile? = apiResultDiskFile.data

                    if (diskFile == null || TextUtils.isEmpty(diskFile.mediaId)) {
                        CDocumentsLog.logError(Tag, "traceFileInfo diskFile or mediaId is null")

                        val props = HashMap<String, String>(2)
                        props["spaceId"] = spaceId!!
                        props["dentryId"] = dentryId!!
                        CloudTracker.track(
                            "CloudDocuments",
                            "cspace_get_disk_file_info",
                            "-1",
                            "data invalid", props
                        )
                    } else {
                        CloudTracker.track(
                            "CloudDocuments",
                            "cspace_get_disk_file_info",
                            null as String?
                        ) // success
                    }
                }
            } catch (e: Exception) {
                // Every exception from the checks or the tracker stops here and never reaches the
                // caller.
                CDocumentsLog.logVerboseWithThrowable(Tag, "traceFileInfo", e)
            }
        }
    }

}
