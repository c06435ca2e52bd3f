package com.alibaba.android.dingtalkim.chat.imopen.idl;

import com.alibaba.android.dingtalkim.base.model.GroupAppAuthRequestObject;
import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseModel;
import com.laiwang.idl.client.ResponseCallback;

/** IDL of the open-IM server: authorising a group app. */
public interface GroupAppAuthService {
    void auth(GroupAppAuthRequestObject.Idl request, ResponseCallback<? super GroupAppAuthResponseModel> callback);
}
