package com.alibaba.dingtalk.globaltag

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.dingtalk.globaltag.base.model.GlobalTagEntityParam
import com.alibaba.taurus.R

/** The tag page of a user (param uid) or, when there is no uid, of a conversation (param cid). */
class GlobalTagEntityActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getSerializableExtra(EXTRA_PARAM) as? GlobalTagEntityParam
        val title = TextView(this)
        title.id = R.id.global_tag_entity_title
        title.text = when {
            param == null -> ""
            param.uid > 0 -> getString(R.string.global_tag_entity_user, param.uid)
            else -> getString(R.string.global_tag_entity_conversation, param.cid)
        }
        setContentView(title)
    }

    companion object {
        const val EXTRA_PARAM = "global_tag_entity_param"
    }
}
