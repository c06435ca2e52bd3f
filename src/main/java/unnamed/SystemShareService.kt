package unnamed

import android.content.pm.ResolveInfo

/**
 * 系统分享服务
 */
interface SystemShareService {
    /**
     * 查询分享目标应用
     *
     * @return  可以处理分享的应用列表
     */
    fun queryShareTargets( shareType: String): List<ResolveInfo>

    /**
     * 注册包变化监听器
     */
    fun registerListener(listener: PackageListener)

    /**
     * 设置指定类型默认的分享目标。
     *
     * @param shareType 分享类型
     * @param packageName 分享目标包名
     */
    fun setPreferredTarget(shareType: String, packageName: String?)

    /**
     * 指定类型的默认的分享目标应用是否匹配，
     *
     * @param shareType   分享类型
     * @param packageName    分享目标包名
     */
    fun hasPreferredTarget(shareType: String, packageName: String): Boolean


    /**
     * 历史分享应用Target记录
     *
     * @param shareType  分享类型
     * @param packageName 分享目标包名
     * @param content 分享内容
     */
    fun recordShare(shareType: String, packageName: String, content: String?)
}
