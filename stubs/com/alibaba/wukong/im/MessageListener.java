// Replacement for the IM client SDK (com.alibaba.wukong): listener of added, removed and changed messages.
package com.alibaba.wukong.im;

import java.util.List;

public interface MessageListener {
    enum DataType {
        NORMAL, SYNC, OFFLINE
    }

    void onAdded(List<Message> list, DataType type);

    void onRemoved(List<Message> list);

    void onChanged(List<Message> list);
}
