// Replacement for the IM client SDK's plugin that gives a message's business info (tag, text) for the engine.
package com.alibaba.wukong.plugin;

import com.alibaba.wukong.im.Message;

public interface MessagesBizInfoPlugin {
    /** The update for this message, or null when it has none. */
    MsgBizUpdateInfo getMsgBizUpdateInfo(Message message);

    class MsgBizUpdateInfo {
        public String cid;
        public String localid;
        public UpdateMode updateMode = UpdateMode.SET;
        public String bizTag;
        public String bizText;
    }

    enum UpdateMode {
        SET(0),
        MERGE(1);

        public final int value;

        UpdateMode(int value) {
            this.value = value;
        }
    }
}
