package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.taurus.user.interfaze.model.User;
import com.alibaba.taurus.user.interfaze.model.UserVisibleModel;

import java.util.List;

/**
 * 功能：user repository interface
 */

public interface UserRepository {
    /***
     * 获取登录用户信息
     */
    User getLoginUser();

    /**
     * check whether users all in group
     *
     * @param groupId  group id
     * @param userList user id of list
     * @param callback result of every user
     */
    void checkUsersInGroup(@NonNull String groupId, @NonNull List<String> userList, @NonNull Callback2<List<Boolean>> callback);

    /**
     * load user permissions result list
     *
     * @param groupIDList group id of list
     * @param callback    result list<UserPermissionResult
     */
    void fetchUserGroups(@NonNull List<String> groupIDList, @NonNull Callback2<List<UserPermissionResult>> callback);

    /**
     * check users all visible
     *
     * @param userList user id of list
     * @param callback result of every user
     */
    void checkUsersVisible(@NonNull List<String> userList, @NonNull Callback2<List<Boolean>> callback);

    /**
     * search user by user condition
     *
     * @param condition condition
     */
    Response<List<User>> queryUsers(@NonNull UserCondition condition);

    /**
     * search user by user condition
     *
     * @param condition condition
     */
    Response<List<UserVisibleModel>> queryVisibleUsers(@NonNull UserCondition condition);

    /**
     * 根据索引 获取对应的名称
     *
     * @param ch 索引
     */
    String getIndexLabel(char ch);

    /**
     * Synchronous lookup by an id list, unlike checkUsersInGroup and checkUsersVisible, which
     * answer through callbacks. The list must be non-null.
     */
    List<User> findUsersByIds(@NonNull List<String> userIds);
}
