package unnamed

import com.alibaba.taurus.user.interfaze.bean.ProfileUserData

/** Acts on a clicked form item of the host page; true when it took the item. */
abstract class BaseDynamicHandler(val iAct: ContactHost) {

    abstract fun handle(itemInfoBean: ProfileUserData.ItemInfoBean): Boolean
}
