package unnamed

import com.alibaba.taurus.user.interfaze.model.User
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/** Profiles of users by uid, as the contact sync stored them; getUsers answers those it knows. */
object UserProfileLoader {
    private val profiles = ConcurrentHashMap<Long, User>()

    @JvmStatic
    fun put(uid: Long, user: User) {
        profiles[uid] = user
    }

    @JvmStatic
    fun getUsers(uids: List<Long>): Observable<List<User>> = Observable.fromCallable { uids.mapNotNull { profiles[it] } }
}
