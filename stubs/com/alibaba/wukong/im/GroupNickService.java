// Replacement for the IM client SDK (com.alibaba.wukong.im): the group nick service contract the app implements and registers with IMEngine.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.util.List;

import unnamed.PinyinHelperHost;

public interface GroupNickService {
    void setConvertPinyinManager(PinyinHelperHost.PinyinConverter converter);

    void addGroupNickListener(GroupNickListener listener);

    void removeGroupNickListener(GroupNickListener listener);

    void updateLocalGroupNicks(List<GroupNickObject> nicks, Callback<Integer> callback, boolean notify);

    void getGroupNick(String cid, long uid, Callback<GroupNickObject> callback);

    void getGroupNick(String cid, List<Long> uids, Callback<List<GroupNickObject>> callback);

    GroupNickObject getGroupNickSync(String cid, long uid, boolean acceptStale);

    void updateGroupNick(GroupNickObject nick, Callback<Void> callback);

    void removeGroupNick(String cid, long uid, Callback<Void> callback);

    void listGroupNicks(String cid, List<Long> uids, Callback<List<GroupNickObject>> callback);
}
