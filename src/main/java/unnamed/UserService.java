package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.taurus.user.interfaze.bean.OptionValues;
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData;
import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.List;

/**
 * Most methods answer through callbacks, but fetchProfile returns a DataPromise and requireUser
 * returns the user directly.
 */
public interface UserService {

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    UserBean getCurrentUser();

    /**
     * 获取个人信息
     *
     * @param searchParams 搜索参数
     */
    DataPromise<ProfileUserData> fetchProfile(@NonNull SearchParams searchParams);

    /**
     * fetch Option Values
     *
     * @param spaceInstanceId 空间id
     * @param callback        回调
     */
    @SuppressWarnings("unused")
    void fetchOptionValues(String spaceInstanceId, Callback2<List<OptionValues>> callback);

    /**
     * 更新用户数据
     *
     * @param user   user
     * @param isFull 是否全量更新
     */
    void updateUserState(UserBean user, boolean isFull);

    /**
     * execute with user
     *
     * @param searchParams SearchParams
     * @param callback     callback
     */
    void fetchUser(@NonNull SearchParams searchParams, @Nullable Callback2<UserBean> callback);

    /**
     * execute with user condition
     *
     * @param condition user checkCondition
     * @param callback  callback
     */
    void searchUsers(@NonNull UserCondition condition, @Nullable Callback2<List<UserBean>> callback);

    /**
     * 获取用户详细资料
     *
     * @param callback RequestListener
     */
    void loadProfileData(@Nullable Callback2<ProfileUserData> callback);

    /**
     * 校验权限
     */
    void checkPermission(String accountId,
                         String embeddedType,
                         @NonNull List<String> codes,
                         Callback2<Boolean> result);

    /**
     * 获取用户数据
     *
     * @return 用户数据
     */
    UserBean requireUser(@NonNull SearchParams searchParams);
}
