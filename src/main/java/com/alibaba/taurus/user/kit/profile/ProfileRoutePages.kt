package com.alibaba.taurus.user.kit.profile

import android.os.Bundle
import android.widget.EditText
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.RoutePageActivity
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.model.SubPageData

/**
 * The profile's sub forms (extra PROFILE_SUB_PAGE: the group's ext and title): "/setting/profile_more_form.html",
 * "/setting/other_organization_form.html", "/setting/profile_concern_form.html", "/user/profile_org_info.html".
 */
class ProfileSubFormActivity : RoutePageActivity() {
    override val pageTitle = R.string.profile_more_form_title

    override fun fillPage(extras: Bundle) {
        val page = extras.getSerializable("PROFILE_SUB_PAGE") as SubPageData?
        page?.title?.let { title = it }
        addText(page?.itemGroupExt)
    }
}

/** "/user/profile_edit_text.html" and "/user/profile_edit_option.html": a profile row (keys "itemModel ", "title ") to edit. */
open class ProfileEditTextActivity : RoutePageActivity() {
    override val pageTitle = R.string.profile_edit_title

    override fun fillPage(extras: Bundle) {
        extras.getString("title ")?.let { title = it }
        val item = extras.getSerializable("itemModel ") as ProfileUserData.ItemInfoBean?
        content.addView(EditText(this).apply { setText(item?.itemValue) })
        addButton(R.string.user_confirm) { finish() }
    }
}

class ProfileEditOptionActivity : ProfileEditTextActivity()

/** "/user/user_avatar.html": the signed-in user's avatar (extra staffId). */
class UserAvatarActivity : RoutePageActivity() {
    override val pageTitle = R.string.profile_avatar_title

    override fun fillPage(extras: Bundle) {
        addText(extras.getString("staffId"))
    }
}

/** "/account/change_phone.html": after the identity check (extra flow_ticket) the new phone number is entered. */
class ChangePhoneActivity : RoutePageActivity() {
    override val pageTitle = R.string.profile_change_phone_title

    override fun fillPage(extras: Bundle) {
        if (extras.getString("flow_ticket").isNullOrEmpty()) {
            finish()
            return
        }
        content.addView(EditText(this).apply { setHint(R.string.profile_change_phone_title) })
        addButton(R.string.user_confirm) { finish() }
    }
}
