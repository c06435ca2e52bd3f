// Replacement for the IM engine (com.alibaba.android.ark, in memory): receiver of messages newly added to the store.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgListener {
    void OnAddedMessages(ArrayList<AIMNewMessage> list);
}
