/*
 * Navigation contract for IM pages. The open methods resolve and show a conversation and report a
 * Boolean, while the fetch methods resolve the same conversation and return it without opening
 * anything.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

public interface ImNavigator {

    public void openConversationWithUsers(Activity activity, List<String> userIds, Callback2<Boolean> callback);

    public void openSessionById(Activity activity,String sessionId,final Callback2<Boolean> callback);

    public void openMineGroupPage(Activity activity);

    public void applyToJoinGroup(GroupInfo groupInfo, final Callback2<Void> callback);

    public void fetchConversationWithUsers(Activity activity, List<String> userIds, final Callback2<Conversation> callback) ;

    public void fetchConversationById(Activity activity,String sessionId,final Callback2<Conversation> callback);
}
