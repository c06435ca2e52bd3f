// Replacement for the app's profile server (reached through UserService): keeps profiles by staff id
// in memory and answers the profile page's requests from them.
package unnamed

import com.alibaba.taurus.user.interfaze.bean.OptionValues
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean

class InMemoryProfileServer : UserService {

    override fun getCurrentUser(): UserBean? = profiles[LoginManager.getInstance().accountId]?.userInfo

    override fun fetchProfile(searchParams: SearchParams): DataPromise<ProfileUserData> {
        val promise = DataPromise<ProfileUserData>()
        val profile = profiles[searchParams.userId]
        if (profile != null) promise.resolve(profile) else promise.reject(CallbackError("404", "no such user: ${searchParams.userId}"))
        return promise
    }

    override fun fetchOptionValues(spaceInstanceId: String?, callback: Callback2<List<OptionValues>>?) {
        callback?.onSuccess(emptyList())
    }

    override fun updateUserState(user: UserBean?, isFull: Boolean) {
        val profile = profiles[user?.vieweeAccountId] ?: return
        profile.userInfo = user
    }

    override fun fetchUser(searchParams: SearchParams, callback: Callback2<UserBean>?) {
        val user = profiles[searchParams.userId]?.userInfo
        if (user != null) callback?.onSuccess(user) else callback?.onError(CallbackError("404", "no such user: ${searchParams.userId}"))
    }

    override fun searchUsers(condition: UserCondition, callback: Callback2<List<UserBean>>?) {
        callback?.onSuccess(profiles.values.mapNotNull { it.userInfo })
    }

    override fun loadProfileData(callback: Callback2<ProfileUserData>?) {
        callback?.onSuccess(profiles[LoginManager.getInstance().accountId])
    }

    override fun checkPermission(accountId: String?, embeddedType: String?, codes: List<String>, result: Callback2<Boolean>?) {
        result?.onSuccess(true)
    }

    override fun requireUser(searchParams: SearchParams): UserBean? = profiles[searchParams.userId]?.userInfo

    companion object {
        private val profiles = HashMap<String, ProfileUserData>()

        /** Stores the profile the server answers for [staffId]. */
        @JvmStatic
        fun putProfile(staffId: String, profile: ProfileUserData) {
            profiles[staffId] = profile
        }

        @JvmStatic
        fun clear() {
            profiles.clear()
        }
    }
}
