// Replacement for the IM client SDK (com.alibaba.wukong.im): told when group nicks change.
package com.alibaba.wukong.im;

import java.util.List;

public interface GroupNickListener {
    void onGroupNickUpdated(List<GroupNickObject> nicks);
}
