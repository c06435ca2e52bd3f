/*
 * Declares the two group-app remote operations, authorization and sending a message as the current
 * user. Each takes a nullable request and reports its result through a typed DataCallback.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.GroupAppAuthRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserResponseObject

// 授权与发送消息
interface GroupAppApiContract {

    fun auth2(request: GroupAppAuthRequestObject?, callback: DataCallback<GroupAppAuthResponseObject>?)

    fun sendMsgAsUser(request: GroupAppSendMsgAsUserRequestObject?, callback: DataCallback<GroupAppSendMsgAsUserResponseObject>?)
}
