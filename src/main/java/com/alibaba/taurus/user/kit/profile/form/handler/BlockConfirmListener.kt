package com.alibaba.taurus.user.kit.profile.form.handler

import android.content.DialogInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData

/** The block dialog's confirm button: blocks the user through the switch handler. */
class BlockConfirmListener(
    private val userId: String,
    private val handler: DynamicSwitchHandler,
    private val itemInfoBean: ProfileUserData.ItemInfoBean,
    private val ext: JSONObject
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.addPersonToBlock(userId, itemInfoBean)
    }
}
