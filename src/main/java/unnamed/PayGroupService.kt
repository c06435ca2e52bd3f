package unnamed

/**
 * 收费群组服务定义
 */
interface PayGroupService {

    /**
     * 分享付费群
     */
    fun sharePayGroupJoinLink2(params: SharePayGroupJoinLinkParams?, callback: DataCallback<SharePayGroupJoinLinkResult>?)

    /**
     * 获取付费群入口
     */
    fun getEntryGroupMode2(cid: String?, callback: DataCallback<PayGroupEntry>?)
}
