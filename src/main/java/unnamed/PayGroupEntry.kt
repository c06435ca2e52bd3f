/*
 * Holds a conversation's pay-group entry state, built from the service model by fromModel, with
 * formatPrice turning an amount in fen into a yuan string.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.EntryGroupModel

/**
 * 付费群入口数据结构
 */
class PayGroupEntry {

    var cid: String? = null

    var isPayGroupMode: Boolean = false

    /**
     * 价格 单位分
     */
    var price: Long = 0

    /**
     * JoinUrl
     */
    var joinUrl: String? = null

    companion object {

        /**
         * The decimal part is dropped only when it is zero: 1200 gives "12", 1250 gives "12.50",
         * and 1205 gives "12.05" after the remainder is padded to two digits.
         */
        @JvmStatic
        fun formatPrice(price: Long): String {
            val yuan = price / 100
            val remainder = price % 100
            if (remainder == 0L) {
                return yuan.toString()
            }
            return yuan.toString() + "." + remainder.toString().padStart(2, '0')
        }

        fun fromModel(model: EntryGroupModel?): PayGroupEntry? {
            if (model != null) {
                val entry = PayGroupEntry()
                entry.cid = model.cid
                entry.isPayGroupMode = NumberUtils.toBoolean(model.isPayGroupMode)
                entry.price = NumberUtils.toLong(model.price)
                entry.joinUrl = model.joinPayGroupUrl
                return entry
            }
            return null
        }
    }
}
