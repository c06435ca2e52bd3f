/*
 * Declares the paid-group server calls, each answering through a ResponseCallback with its IDL
 * model.
 */
package com.alibaba.android.dingtalkim.chat.paygroup.idl;

import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.EntryGroupModel;
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkReqModel;
import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkRspModel;
import com.laiwang.idl.client.ResponseCallback;

/** IDL of the paid-group server. */
public interface PayGroupIService {
    void getEntryGroupMode(String cid, ResponseCallback<EntryGroupModel> callback);

    /**
     * The response model carries no fields, so only success or failure tells the caller anything.
     */
    void sharePayGroupJoinLink(SharePayGroupJoinLinkReqModel request, ResponseCallback<SharePayGroupJoinLinkRspModel> callback);
}
