/*
 * Converts tag info models into TagItem objects that keep only the tag code.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.idl.TagInfoModel

class TagItem {
    var tagCode: String? = null

    companion object {
        /**
         * A null model yields null; otherwise the tag code is copied as is, null included.
         */
        fun fromModel(tagInfoModel: TagInfoModel?): TagItem? {
            if (tagInfoModel != null) {
                val tagItem = TagItem()
                tagItem.tagCode = tagInfoModel.tagCode
                return tagItem
            }
            return null
        }

        fun fromModels(modelList: List<TagInfoModel>?): List<TagItem>? {
            // A null or empty list yields null, not an empty list. Otherwise the result has one
            // item per model, in the same order, with null entries skipped.
            if (modelList != null && !modelList.isEmpty()) {
                val itemList: MutableList<TagItem> = ArrayList()
                for (model in modelList) {
                    val item = fromModel(model)
                    if (item != null) {
                        itemList.add(item)
                    }
                }
                return itemList
            }
            return null
        }
    }
}
