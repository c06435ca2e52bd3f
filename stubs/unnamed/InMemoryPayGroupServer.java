// Server side of the paid-group IDL (PayGroupIService), in memory: each group's pay mode, price and join URL,
// and the join links shared so far.
package unnamed;

import com.alibaba.android.dingtalkim.chat.paygroup.idl.PayGroupIService;
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.EntryGroupModel;
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkReqModel;
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkRspModel;
import com.laiwang.idl.client.ResponseCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMemoryPayGroupServer implements PayGroupIService {
    private final Map<String, EntryGroupModel> groups = new ConcurrentHashMap<>();
    private final List<SharePayGroupJoinLinkReqModel> shares = new CopyOnWriteArrayList<>();

    /** Makes cid a paid group with this price (fen); its join URL names the group. */
    public void putPayGroup(String cid, long price) {
        EntryGroupModel model = new EntryGroupModel();
        model.cid = cid;
        model.isPayGroupMode = true;
        model.price = price;
        model.joinPayGroupUrl = "/paygroup/join?cid=" + cid;
        groups.put(cid, model);
    }

    @Override
    public void getEntryGroupMode(String cid, ResponseCallback<EntryGroupModel> callback) {
        EntryGroupModel model = groups.get(cid);
        if (model == null) {
            model = new EntryGroupModel();
            model.cid = cid;
            model.isPayGroupMode = false;
            model.price = 0L;
        }
        callback.onSuccess(model);
    }

    @Override
    public void sharePayGroupJoinLink(SharePayGroupJoinLinkReqModel request, ResponseCallback<SharePayGroupJoinLinkRspModel> callback) {
        if (request == null || !groups.containsKey(request.cid)) {
            callback.onException("404", "not a paid group");
            return;
        }
        shares.add(request);
        callback.onSuccess(new SharePayGroupJoinLinkRspModel());
    }

    public List<SharePayGroupJoinLinkReqModel> shares() {
        return shares;
    }
}
