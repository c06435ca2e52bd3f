/*
 * Implements PayGroupService by forwarding each request to the remote PayGroupIService obtained
 * from ServiceFactory. Each method first checks its arguments, then wraps the caller's
 * DataCallback in a BaseResponseCallback subclass. That subclass's convertDo turns the response
 * model into the app's own type through PayGroupEntry.fromModel or
 * SharePayGroupJoinLinkResult.fromModel.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.chat.paygroup.idl.PayGroupIService
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.EntryGroupModel
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkRspModel
import com.laiwang.idl.client.ServiceFactory

/**
 * 收费群组远程服务
 */
class PayGroupRemoteService : PayGroupService {

    override fun sharePayGroupJoinLink2(params: SharePayGroupJoinLinkParams?,
                                        callback: DataCallback<SharePayGroupJoinLinkResult>?) {
        // With no callback there is nothing to report to, so the request is dropped without a
        // remote call.
        if (callback == null) {
            return
        }
        // Null params fail at once through the callback with code 101002, without reaching the
        // remote service.
        if (params == null) {
            CallbackUtils.fail(callback, "101002", "101002")
            return
        }

        val idlCallback = SharePayGroupJoinLinkCallback(callback)
        ServiceFactory.get(PayGroupIService::class.java).sharePayGroupJoinLink(SharePayGroupJoinLinkParams.toModel(params), idlCallback)
    }

    override fun getEntryGroupMode2(cid: String?, callback: DataCallback<PayGroupEntry>?) {
        if (callback == null) {
            return
        }
        // A null or empty cid is rejected the same way, before any remote call.
        if (TextUtils.isEmpty(cid)) {
            CallbackUtils.fail(callback, "101002", "101002")
            return
        }

        val idlCallback = EntryGroupModeCallback(callback)
        ServiceFactory.get(PayGroupIService::class.java).getEntryGroupMode(cid, idlCallback)
    }

    /**
     * IDL回调
     */
    class EntryGroupModeCallback(private val callback: DataCallback<PayGroupEntry>) : BaseResponseCallback<PayGroupEntry, EntryGroupModel>(callback) {

        override fun convertDo(data: EntryGroupModel?): PayGroupEntry? {
            return PayGroupEntry.fromModel(data)
        }
    }

    /**
     * IDL回调
     */
    class SharePayGroupJoinLinkCallback(private val callback: DataCallback<SharePayGroupJoinLinkResult>) :
            BaseResponseCallback<SharePayGroupJoinLinkResult, SharePayGroupJoinLinkRspModel>(callback) {

        override fun convertDo(data: SharePayGroupJoinLinkRspModel?): SharePayGroupJoinLinkResult? {
            return SharePayGroupJoinLinkResult.fromModel(data)
        }
    }

}
