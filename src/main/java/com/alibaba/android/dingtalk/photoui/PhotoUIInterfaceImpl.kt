/*
 * Opens the preview page with the photos' URLs, the current index and the origin-button flag as
 * extras.
 */
package com.alibaba.android.dingtalk.photoui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.laiwang.photokit.browser.PhotoObject

/** The app's photo pages: previews open the picture preview page on the given photos. */
class PhotoUIInterfaceImpl : PhotoUIInterface(true) {

    override fun nav2PicPreviewPage(context: Activity, datas: Array<PhotoObject>, current: PhotoObject, showOriginBtn: Boolean, extras: Bundle) {
        // The caller's extras go in first, so the three named extras replace any same keys.
        // indexOf gives -1 for a photo not in datas, which is coerced to 0, the first photo.
        context.startActivity(Intent(context, PhotoPreviewActivity::class.java)
            .putExtras(extras)
            .putStringArrayListExtra(PhotoPreviewActivity.EXTRA_URLS, ArrayList(datas.map { it.url }))
            .putExtra(PhotoPreviewActivity.EXTRA_CURRENT, datas.indexOf(current).coerceAtLeast(0))
            .putExtra(PhotoPreviewActivity.EXTRA_SHOW_ORIGIN, showOriginBtn))
    }
}
