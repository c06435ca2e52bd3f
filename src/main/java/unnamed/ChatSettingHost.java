package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** The chat settings page as seen by the setting plugins: its activity and conversation. */
public interface ChatSettingHost {
    Activity getActivity();

    Conversation getConversation();
}
