/*
 * Core IM service contract covering configuration and initialization, callback and menu-listener
 * registration, per-class list subscriptions, action binding, session clearing, user existence
 * checks and conversation lookup. DefaultImNavigator obtains it through ServiceLocator2 and calls
 * fetchConversationWithUsers to resolve a conversation from user IDs.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.taurus.im.base.model.IMConfig;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

public interface IMService2 {


    void setConfig(@NonNull IMConfig config);

    IMConfig getConfig();

    void initialize();

    boolean isInitialized();


    void registerCallback(@NonNull ErrorAwareCallback<Integer> callback);


    void registerMenuListener(MenuListener menuListener);

    <T> void subscribe(Class<T> stateObj, ListCallback<T> listCallback);

    <T> void unsubscribe(Class<T> stateObj, ListCallback<T> listCallback);

    void bindAction(ActionRequest actionRequest, ActionCallback actionCallback);

    void clearSession();

    void checkUsersExist(List<String> userList, Callback2<Boolean> callback2);


    @Deprecated
    void openChatWithUsers(Activity activity, List<String> users, Callback2<Boolean> callback);
    void fetchConversationWithUsers(Activity activity, List<String> users, Callback2<Conversation> callback);

}
