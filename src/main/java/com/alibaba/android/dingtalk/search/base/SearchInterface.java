package com.alibaba.android.dingtalk.search.base;

import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMGroupService;
import com.alibaba.android.dingtalk.search.base.idl.model.GroupAtRequest;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountHolder;
import unnamed.ArkServiceLocator;
import unnamed.DataCallback;
import unnamed.InterfaceBase;
import unnamed.ServiceLocator2;

/**
 * The search module's entry for other parts of the app ("module_search"): the registered
 * implementation, else the base, which searches a group's members in the engine's member list.
 */
public abstract class SearchInterface extends InterfaceBase {
    /** At most this many recommendations. */
    private static final int RECOMMEND_LIMIT = 20;
    private static final SearchInterface BASE = new SearchInterface() {
    };

    private final java.util.Map<Integer, List<Object>> searchFilters = new java.util.concurrent.ConcurrentHashMap<>();

    public static SearchInterface getInterfaceImpl() {
        SearchInterface impl = ServiceLocator2.get(SearchInterface.class);
        return impl != null ? impl : BASE;
    }

    /** Adds a filter applied to the search results of the given type. */
    public void registerSearchFilter(int type, Object filter) {
        List<Object> list = searchFilters.computeIfAbsent(type, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        list.add(filter);
    }

    /**
     * The members of request.cid but me whose group nick holds the keyword (all of them, up to
     * RECOMMEND_LIMIT, when there is no keyword), as profiles.
     */
    public void searchGroupAtMember(GroupAtRequest request, DataCallback<Object> callback) {
        AIMGroupService service = ArkServiceLocator.getInstance().getGroupService();
        if (service == null || request == null || request.cid == null) {
            callback.onException("-1", "no group to search");
            return;
        }
        String me = String.valueOf(AccountHolder.getUid());
        String keyword = request.keyword == null ? "" : request.keyword.trim();
        List<UserProfileObject> result = new ArrayList<>();
        for (AIMGroupMember member : service.ListAllMembers(request.cid)) {
            if (member.uid == null || me.equals(member.uid.uid)) {
                continue;
            }
            String nick = member.groupNick == null ? "" : member.groupNick;
            if (!keyword.isEmpty() && !nick.contains(keyword)) {
                continue;
            }
            if (keyword.isEmpty() && result.size() >= RECOMMEND_LIMIT) {
                break;
            }
            UserProfileObject profile = new UserProfileObject();
            profile.uid = Long.parseLong(member.uid.uid);
            profile.nick = nick;
            result.add(profile);
        }
        callback.onDataReceived(result);
    }
}
