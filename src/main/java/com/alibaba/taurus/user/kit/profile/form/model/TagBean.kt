package com.alibaba.taurus.user.kit.profile.form.model

/** A profile item's tags (its itemsExt). */
class TagBean {
    val tagList: List<TagItemBean>? = null

    class TagItemBean {
        var key: String? = null
        var type: String? = null
    }
}
