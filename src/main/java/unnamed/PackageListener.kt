package unnamed

import android.content.Intent

/**
 * 包管理监听器
 */
interface PackageListener {

    /**
     * 当指定package被添加/安装成功时回调。
     *
     * @param packageName  被安装的应用包名
     * @param intents      相关的 Intent 集合
     */
    fun onPackageAdded(packageName: String, intents: List<Intent>)

    /**
     * 当指定package被删除/卸载成功时回调。
     *
     * @param packageName  被卸载的应用包名
     * @param intents      相关的 Intent 集合
     */
    fun onPackageRemoved(packageName: String, intents: List<Intent>)

    /**
     * 指定的应用是否已经安装
     *
     * @param packageName  应用包名
     */
    fun isPackageInstalled(packageName: String): Boolean
}
