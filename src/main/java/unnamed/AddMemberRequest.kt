/*
 * Holds a conversation id and member uids, and converts them into an AddMemberParam by copying
 * both fields.
 */
package unnamed

import com.alibaba.android.dingtalkim.models.idl.AddMemberParam
import kotlin.jvm.JvmStatic

class AddMemberRequest {

    var cid: String? = null

    var uids: List<Long>? = null

    companion object {
        @JvmStatic
        fun toParam(request: AddMemberRequest?): AddMemberParam? {
            if (request == null) {
                return null
            }
            val param = AddMemberParam()
            param.cid = request.cid
            param.uids = request.uids

            return param
        }
    }
}
