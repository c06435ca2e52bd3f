package unnamed;

import android.content.Context;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/** What a chat message menu entry does when tapped. */
public interface MenuAction {
    void handle(Context context, Conversation conversation, Message message, long pv,
                MenuActionContext menuActionContext, MenuItem item);
}
