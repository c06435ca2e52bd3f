package com.alibaba.android.dingtalkim.chat.imopen.idl;

import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject;
import com.alibaba.android.dingtalkim.base.model.GroupAppUserSendMessageResponseModel;
import com.laiwang.idl.client.ResponseCallback;

/** IDL of the open-IM server: a group app's message sent as the user. */
public interface GroupAppMessageService {
    void userSend(GroupAppSendMsgAsUserRequestObject.Idl request, ResponseCallback<? super GroupAppUserSendMessageResponseModel> callback);
}
