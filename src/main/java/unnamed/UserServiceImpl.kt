/*
 * Answers user queries for a repository, mostly by delegating to UserCache, UserAccountService and
 * Pinyin. The private queryUsers does the real work. It reads users from one source chosen by bit
 * 0 of the condition flags, optionally fetches the missing ids or all ids from the other source
 * according to one strategy bit, and merges both answers. It also schedules a background fill-in
 * of the cache on the IO executor. The public queryUsers always passes forceRemote as false.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.taurus.user.interfaze.model.UserVisibleModel
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * 用户信息相关服务实现类
 */
class UserServiceImpl : UserRepository {
    override fun findUsersByIds(accountIds: List<String>): List<User> {
        val results = UserCache.getUsers(accountIds, false)
        return results.data
    }
    /**
     * 按 condition 的标志位从本地缓存或账号服务查询用户，缺失的用户按策略补查，并在后台补全后写入缓存
     * @param condition 查询条件
     * @return 返回用户列表
     */
    private fun queryUsers(condition: UserCondition, forceRemote: Boolean): Response<List<User>> {
        val accountIds = condition.accountIds
        // With bit 0 clear, ignoreLocalCache is true and the first read comes from
        // UserCache.getUsers; with bit 0 set, the first read comes from
        // UserAccountService.toUsers.
        val ignoreLocalCache: Boolean =
            (condition.flags and 1) == 0
        // The mask keeps bits 0x10, 0x100, 0x1000 and 0x10000. Only a value with exactly one of
        // them matches a strategy below, so flags 0x110 give 272 and skip the second fetch.
        val loadStrategy =
            condition.flags and 0x11110
        val localResult: Response<List<User>>?
        localResult = if (ignoreLocalCache) UserCache.getUsers(
            accountIds, true
        ) else UserAccountService.toUsers(condition.accountIds)
        // needLoadIds tracks ids the first read did not return. toSaveUsers tracks ids still
        // lacking data for the background cache write, and toSaveData holds users ready to write.
        val needLoadIds: MutableList<String> = ArrayList(accountIds)
        val needSave: MutableList<String> = ArrayList()
        val toSaveUsers: MutableList<String> = ArrayList(accountIds)
        val toSaveData: MutableList<User> = ArrayList()
        if (localResult != null && localResult.success) {
            for (user in localResult.data) {
                needLoadIds.remove(user.accountId)
                needSave.add(user.accountId)
                // Users read through UserAccountService are queued for caching; users read from
                // UserCache are not.
                if (!ignoreLocalCache) {
                    toSaveUsers.remove(user.accountId)
                    toSaveData.add(user)
                }
            }
        }
        var networkResult: Response<List<User>>? = null
        if (needLoadIds.size > 0) {
            // Each strategy fires for only one setting of bit 0, so the second read uses the other
            // source. Strategies 256 and 65536 read UserCache, for all ids or only missing ones,
            // when bit 0 is set. Strategies 16 and 4096 call UserAccountService, for all ids or
            // only missing ones, when bit 0 is clear. Example: flags 0x1000 read UserCache first,
            // then fetch only the missing ids from UserAccountService.
            if (loadStrategy == 256) {
                if (!ignoreLocalCache) {
                    networkResult = UserCache.getUsers(accountIds, true)
                }
            } else if (loadStrategy == 65536) {
                if (!ignoreLocalCache) {
                    networkResult = UserCache.getUsers(needLoadIds, true)
                }
            } else if (loadStrategy == 16) {
                if (ignoreLocalCache) {
                    networkResult = UserAccountService.toUsers(accountIds)
                }
            } else if (loadStrategy == 4096) {
                if (ignoreLocalCache) {
                    networkResult = UserAccountService.toUsers(needLoadIds)
                }
            }
        }
        if (networkResult != null && networkResult.success) {
            // Only results from UserAccountService are queued for caching, which matches the rule
            // applied to the first read.
            if (loadStrategy == 4096 || loadStrategy == 16) {
                for (user in networkResult.data) {
                    toSaveUsers.remove(user.accountId)
                    toSaveData.add(user)
                }
            }
        }
        if (!toSaveUsers!!.isEmpty() || !toSaveData!!.isEmpty()) {
            // The cache write runs off the calling thread, so this method returns before it
            // finishes. Ids still unresolved are fetched once more there, and everything gathered
            // is saved with UserCache.saveUsers.
            ThreadPool.getThreadPool().ioExecutor().execute(object : Runnable {
                override fun run() {
                    if (!toSaveUsers!!.isEmpty()) {
                        val tosaveResult = UserAccountService.toUsers(toSaveUsers)
                        if (tosaveResult!!.success) {
                            toSaveData!!.addAll(tosaveResult.data)
                        }
                    }
                    if (!toSaveData!!.isEmpty()) {
                        UserCache.saveUsers(toSaveData, true)
                    }
                }
            })
        }
        val out = Response<List<User>>()
        // The LinkedHashSet drops users equal to ones already added and keeps first-read users
        // ahead of second-read ones.
        val result = LinkedHashSet<User>()
        if (localResult != null) {
            if (localResult.success) {
                result.addAll(localResult.data)
            }
            if (!TextUtils.isEmpty(localResult.errorMsg)) {
                out.errorMsg = localResult.errorMsg
            }
            if (!TextUtils.isEmpty(localResult.errorCode)) {
                out.errorCode = localResult.errorCode
            }
        }
        if (networkResult != null) {
            if (networkResult.success) {
                result.addAll(networkResult.data)
            }
            // Non-empty error fields from the second read override those of the first.
            if (!TextUtils.isEmpty(networkResult.errorMsg)) {
                out.errorMsg = networkResult.errorMsg
            }
            if (!TextUtils.isEmpty(networkResult.errorCode)) {
                out.errorCode = networkResult.errorCode
            }
        }
        out.data = result.toList()
        // success means at least one user came back, so an empty id list or no matches gives false
        // even without an error.
        out.success = !out.data.isEmpty()
        if (TextUtils.isEmpty(out.errorCode)) {
            out.errorCode = ""
        }
        if (TextUtils.isEmpty(out.errorMsg)) {
            out.errorMsg = ""
        }
        return out
    }

    override fun queryUsers(condition: UserCondition): Response<List<User>> {
        return this.queryUsers(condition, false)
    }

    /**
     * @param condition 查询条件，使用其中的 accountIds
     * @return 返回用户可见性列表
     */
    override fun queryVisibleUsers(condition: UserCondition): Response<List<UserVisibleModel>> {
        val out= UserAccountService.getUserVisible(condition.accountIds)
        return out
    }

    /**
     *
     * 联系人索引，返回字符对应的拼音
     * @param ch char值，对应 某个字符， 需要转换为统一的字符串用以索引
     */
    override fun getIndexLabel(ch: Char): String {
        return Pinyin.toPinyin(ch)
    }

    /**
     * 获取当前登陆用户信息
     */
    override fun getLoginUser(): User? {
        return UserCache.getCurrentUser()
    }

    override fun checkUsersInGroup(
        id: String,
        accountIds: List<String>,
        callBack: Callback2<List<Boolean>>
    ) {
        return UserAccountService.checkOperations(id, accountIds, callBack)
    }

    override fun checkUsersVisible(codes: List<String>, callBack: Callback2<List<Boolean>>) {
        return UserAccountService.getAclConfig(codes, callBack)
    }

    override fun fetchUserGroups(codes: List<String>, callBack: Callback2<List<UserPermissionResult>>) {
        return UserAccountService.getAclFullConfig(codes, callBack)
    }


}
