/*
 * Declares an open base type whose compression, album-picking, picture-list and preview navigation
 * methods do nothing or return null or false. Real behaviour comes only from a subclass that
 * overrides them. Callers reach an instance through the static interfaceImpl property, which asks
 * ServiceLocator for the PhotoUIInterface registration and casts the result. Many methods are
 * overloaded by argument shape (a photo array, a fetcher, or an encrypted fetcher with a Message),
 * so an override must match the exact overload that callers use.
 */
package com.alibaba.android.dingtalk.photoui

import android.app.Activity
import android.os.Bundle

import com.alibaba.laiwang.photokit.browser.EncryptPhotoObjectsFetcher
import com.alibaba.laiwang.photokit.browser.PagingPhotoObjectsFetcher
import com.alibaba.laiwang.photokit.browser.PhotoObject
import com.alibaba.laiwang.photokit.browser.PhotoObjectsFetcher
import com.alibaba.laiwang.photokit.picker.VideoCompressWorker
import com.alibaba.wukong.im.Message

import kotlin.jvm.JvmStatic

import unnamed.CompressTask
import unnamed.InterfaceBase
import unnamed.ServiceLocator

open class PhotoUIInterface : InterfaceBase {

    constructor() : super()

    /**
     * Passes hasImpl straight to InterfaceBase; nothing in this class reads the flag.
     */
    constructor(hasImpl: Boolean) : super(hasImpl)

    companion object {

        // @JvmStatic lets Java call PhotoUIInterface.getInterfaceImpl() without going through
        // Companion. Each read performs a fresh lookup, and the non-null cast throws if the
        // locator returns null or an object of another type.
        @JvmStatic
        val interfaceImpl: PhotoUIInterface
            get() = ServiceLocator.getInstance().getInterface(PhotoUIInterface::class.java) as PhotoUIInterface
    }

    /*** compress operation  */
    open fun compressAll(urls: List<String>, listener: CompressTask.Callbacks.Listener?): CompressTask? {
        // Forwards with scaleSize -1f, so only the three-argument form needs overriding. In this
        // base class both forms return null, e.g. compressAll(listOf(a), l) goes to
        // compressAll(listOf(a), -1f, l) and returns null.
        return compressAll(urls, -1f, listener)
    }

    open fun compressAll(urls: List<String>, scaleSize: Float, listener: CompressTask.Callbacks.Listener?): CompressTask? {
        // Null means no CompressTask was started; callers must handle it, since this body never
        // calls the listener.
        return null
    }

    /*** pick picture operation  */
    /**
     * 是否开启第二套选图样式
     *
     * @return 是否开启
     */
    open fun isPickStyle2Open(): Boolean {
        // Defaulting to false reports the second picking style as disabled unless an
        // implementation overrides this.
        return false
    }

    open fun nav2AlbumPage(activity: Activity, pkgName: String, bundle: Bundle) {}

    open fun nav2AlbumPageForResult(activity: Activity, requestCode: Int, bundle: Bundle) {}

    open fun nav2AlbumPage(context: Activity, save: Boolean, origin: Boolean,
                           forResult: Boolean, action: String, requestCode: Int,
                           preCompress: Boolean, preDecode: Boolean) {
    }

    /**
     * @param includeVideo：是否需要选择视频
     * @param videoCompressWorker：视频压缩计算模式
     * @param compressVideo：是否压缩视频
     */
    open fun nav2AlbumPage(context: Activity, save: Boolean, origin: Boolean,
                           forResult: Boolean, action: String, requestCode: Int,
                           preCompress: Boolean, preDecode: Boolean, includeVideo: Boolean, compressVideo: Boolean, videoCompressWorker: VideoCompressWorker) {
    }


    /*** picture list page operation  */
    open fun nav2PicListPage(activity: Activity, datas: Array<PhotoObject>, current: PhotoObject, extras: Bundle) {}

    open fun nav2PicListPage(activity: Activity, fetcher: PhotoObjectsFetcher, current: PhotoObject, extras: Bundle) {}

    /**
     * The encrypted variant identifies the starting item by a Message instead of a PhotoObject.
     */
    open fun nav2PicListPage(activity: Activity, fetcher: EncryptPhotoObjectsFetcher<*>, currentMessage: Message, extras: Bundle) {}

    /*** picture preview page operation  */
    open fun nav2PicPreviewPage(context: Activity, datas: Array<PhotoObject>, current: PhotoObject, showOriginBtn: Boolean, extras: Bundle) {}

    open fun nav2PicPreviewPage(context: Activity, fetcher: PhotoObjectsFetcher, current: PhotoObject, showOriginBtn: Boolean, extras: Bundle) {}

    /**
     * Kotlin chooses among these overloads at compile time from the declared argument types, not
     * from the runtime type of the fetcher passed in.
     */
    open fun nav2PicPreviewPage(context: Activity, fetcher: PagingPhotoObjectsFetcher, current: PhotoObject, showOriginBtn: Boolean, extras: Bundle) {}

    open fun nav2PicPreviewPage(context: Activity, fetcher: EncryptPhotoObjectsFetcher<*>, currentMessage: Message, showOriginBtn: Boolean, extras: Bundle) {}

    /*** preview picture slide control  */
    //hideListBtn : whether hide LIST button
    open fun nav2PicPreviewPage(activity: Activity, bundle: Bundle, hideListBtn: Boolean, showOriginBtn: Boolean, cacheList: Boolean, cacheKey: String, fetcher: Any, photoObject: PhotoObject) {}

    /**
     * This form and the next carry hideListBtn and showOriginBtn before the photos; the next one
     * has no current argument, so an override must pick the starting photo itself.
     */
    open fun nav2PicPreviewPage(activity: Activity, bundle: Bundle, hideListBtn: Boolean, showOriginBtn: Boolean, photoArray: Array<PhotoObject>, current: PhotoObject) {}

    open fun nav2PicPreviewPage(activity: Activity, bundle: Bundle, hideListBtn: Boolean, showOriginBtn: Boolean, photoArray: Array<PhotoObject>) {}

    /**
     * This form takes no photos at all, only a package name, a target action string and a
     * maxSelection count for an implementation to use.
     */
    open fun nav2PicPreviewPage(activity: Activity, pkgName: String, targetAction: String, maxSelection: Int) {}

    /**
     * Previews a single url before sending; like the rest, it does nothing unless overridden.
     */
    open fun navToPicSendPreview(activity: Activity, url: String, targetAction: String) {}


    /**
     * The only preview form with favorite and save-to-space flags; its base body is empty like its
     * siblings.
     */
    open fun nav2PicPreviewPage(activity: Activity, photoArray: Array<PhotoObject>, current: PhotoObject, showOriginButton: Boolean, showFavoriteButton: Boolean, showSave2SpaceButton: Boolean, bundle: Bundle) {
        // empty impl
    }
}
