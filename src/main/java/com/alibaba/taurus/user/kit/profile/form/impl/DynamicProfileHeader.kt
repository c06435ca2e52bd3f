/*
 * Binds the profile header: avatar, bold display name, job line with one tag, and the personal
 * status row, all read from the item's itemsExt JSON. bindItem reads every field up front with
 * null-safe calls, so a missing or unparsable JSON leaves each value null. It then sets up status,
 * tag, avatar and name in that order. The companion object reads one boolean from ConfigService
 * once, when the class is first initialised.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkbase.widgets.PersonStatusView
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.model.MainInfoUserState
import com.alibaba.taurus.user.kit.profile.form.model.TagBean
import com.alibaba.taurus.user.kit.profile.widget.TaurusDomainTagTextView
import com.alibaba.taurus.user.kit.profile.widget.TaurusNameTagTextView
import unnamed.AppContextHolder
import unnamed.AppContextHolder2
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.JsonUtils
import unnamed.LoginManager
import unnamed.ProfileItem
import unnamed.R
import unnamed.Router as Router2
import unnamed.context
import unnamed.ServiceLocator

/**
 * Adapter between BaseDynamic and HeaderViewHolder that passes every bind straight to the holder.
 */
@Keep
class DynamicProfileHeader(iAct: ContactHost) :
    BaseDynamic<DynamicProfileHeader.HeaderViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): HeaderViewHolder {
        return HeaderViewHolder(iAct)
    }

    override fun bindView(viewHolder: HeaderViewHolder, item: ProfileItem) {
        viewHolder.bindItem(item)
    }

    class HeaderViewHolder(iAct: ContactHost?) :
        DynamicViewHolder(iAct, R.layout.dynamic_item_profile_head) {
        private var avatarView: AvatarImageView
        private var nameView: TaurusNameTagTextView
        private var domainView: TaurusDomainTagTextView
        private var sexView: IconFontImageView
        private var statusArea: View
        private var addStatusIcon: IconFontImageView
        private var specialIcon: IconFontImageView
        private var statusInfoView: PersonStatusView

        /**
         * All child views are looked up once here; each cast throws if the layout holds a
         * different view type.
         */
        init {
            this.avatarView = findViewById(R.id.header_avatar) as AvatarImageView
            this.nameView = findViewById(R.id.header_name) as TaurusNameTagTextView
            this.domainView = findViewById(R.id.header_unit) as TaurusDomainTagTextView
            this.sexView = findViewById(R.id.header_sex) as IconFontImageView
            this.statusArea = findViewById(R.id.status_area)
            this.addStatusIcon = findViewById(R.id.add_status) as IconFontImageView
            this.specialIcon = findViewById(R.id.header_special) as IconFontImageView
            this.statusInfoView = findViewById(R.id.status_info) as PersonStatusView
        }

        fun bindItem(item: ProfileItem) {
            val json: JSONObject? =
                JsonUtils.toJsonObject(item.getProfileItemInfo().itemsExt)
            val vieweeAvatar: String? =
                json?.getString("vieweeAvatar")
            val vieweeDisplayName: String? =
                json?.getString("vieweeDisplayName")
            val vieweeMainJobLine: String? =
                json?.getString("vieweeMainJobLine")
            val employeeName: String? =
                json?.getString("employeeName")
            val vieweeDomainTag: String? =
                json?.getString("vieweeDomainTag")
            val viewDomainCode: String? =
                json?.getString("viewDomainCode")
            val vieweeAccountId: String? =
                json?.getString("vieweeAccountId")
            val vieweeDomainCode: String? =
                json?.getString("vieweeDomainCode")
            val mainJobAttribute: String? = json?.getString("mainJobAttribute")
            val vieweeGenderCode: String? =
                json?.getString("vieweeGenderCode")
            // Defaults to false when the JSON is missing or has no specialAttention key.
            val showSpecial: Boolean = json?.getBooleanValue("specialAttention") ?: false
            // The tag array is serialised back to a string so JsonUtils can parse it into
            // TagItemBean objects.
            val tagStr = json?.getJSONArray("tagList")?.toJSONString()
            val tagLists = JsonUtils.parseList(tagStr, TagBean.TagItemBean::class.java)
            statusInfoView.setEmotionEnabled(true)
            val status: MainInfoUserState? =
                JsonUtils.parse(json?.getString("userState"), MainInfoUserState::class.java)
            // A null userState leaves the status views as they were. If it is enabled, the row is
            // shown and opens the person-status screen, with an add icon and prompt when there is
            // no text. If it is disabled, the row is hidden when there is no text and otherwise
            // shown without setting a listener.
            if (status != null) {
                if (status.enable) {
                    statusArea.visibility = View.VISIBLE
                    statusArea.setOnClickListener(View.OnClickListener {
                        ContactInterface.getInterfaceImpl()
                            .navToPersonStatusActivity(iAct.getActivity())
                    })
                    if (TextUtils.isEmpty(status.text)) {
                        addStatusIcon.visibility = View.VISIBLE
                        statusInfoView.setText(
                            AppContextHolder2.getContext().getString(R.string.profile_add_status)
                        )
                    } else {
                        addStatusIcon.visibility = View.GONE
                        val statusBuilder = SpannableStringBuilder()
                        // Renders the emoji key at size 18; when no span comes back, the row shows
                        // the text with one leading space.
                        val emotionSpan1: SpannableString? = IMInterface.getInterfaceImpl().handleEmotions(AppContextHolder.getInstance().context,
                                status.emojiKey, 18.0f, true
                            )
                        emotionSpan1?.let { statusBuilder.append(it) }
                        statusBuilder.append(" " + status.text)
                        statusInfoView.setText(statusBuilder)
                    }
                } else if (TextUtils.isEmpty(status.text)) {
                    statusArea.visibility = View.GONE
                } else {
                    statusArea.visibility = View.VISIBLE
                    addStatusIcon.visibility = View.GONE
                    val statusBuilder = SpannableStringBuilder()
                    val emotionSpan1: SpannableString? = IMInterface.getInterfaceImpl().handleEmotions(AppContextHolder.getInstance().context,
                            status.emojiKey, 18.0f, true
                        )
                    emotionSpan1?.let { statusBuilder.append(it) }
                    statusBuilder.append(" " + status.text)
                    statusInfoView.setText(statusBuilder)
                }
            }
            // Tag from the first tag item, else the domain tag when the viewee is in another domain.
            val tagKey: String
            val tagCateKey: String
            // Both key and type of the first tag are needed, otherwise both stay empty. For
            // example, with no tags, viewee domain "B" and viewer domain "A", tagKey becomes
            // vieweeDomainTag and the category stays empty.
            if (tagLists != null && !tagLists.isEmpty()) {
                val firstTagBean = tagLists.first()
                val key = firstTagBean.key
                val bgCateKey = firstTagBean.type
                if (key != null && bgCateKey != null) {
                    tagKey = key
                    tagCateKey = bgCateKey
                } else {
                    tagCateKey = ""
                    tagKey = ""
                }
            } else if (!TextUtils.equals(vieweeDomainCode, viewDomainCode)) {
                tagCateKey = ""
                tagKey = vieweeDomainTag ?: ""
            } else {
                tagCateKey = ""
                tagKey = ""
            }
            // A non-empty job line gets two trailing spaces to separate it from the tag drawn
            // after it.
            if (TextUtils.isEmpty(vieweeMainJobLine)) {
                domainView.setDomainInfo("", tagKey, tagCateKey)
            } else {
                domainView.setDomainInfo(vieweeMainJobLine + "  ", tagKey, tagCateKey)
            }
            // The avatar's name falls back to the display name when employeeName is null or empty.
            avatarView.setAvatar(
                if (TextUtils.isEmpty(employeeName)) vieweeDisplayName else employeeName,
                vieweeAvatar
            )
            // The name view is only touched when a display name is present, and fake-bold paint
            // makes it bold.
            if (vieweeDisplayName != null) {
                nameView.getPaint().setFakeBoldText(true)
                nameView.setName(vieweeDisplayName, vieweeGenderCode, showSpecial)
            }
            // The large-avatar route opens only when the logged-in staff id equals the viewee's
            // account id, that is, on the user's own profile.
            avatarView.setOnClickListener {
                val userId: String? = LoginManager.getInstance().getStaffId()
                if (TextUtils.equals(userId, vieweeAccountId)) {
                    Router2.getInstance().build("/user/user_avatar.html")
                        .withString("staffId", vieweeAccountId)
                        .navigation(iAct.getContext())
                }
            }
        }

    }

    /**
     * Reads the "profile_show_big_user_avatar" key from "app_config" with a default of "false".
     * toBoolean gives true only for "true" in any case, and without a ConfigService the flag stays
     * false.
     */
    companion object {
        private var PROFILE_SHOW_BIG_USER_AVATAR = "profile_show_big_user_avatar"
        private var showBigAvatar: Boolean = false

        init {
            val service: ConfigService? = ServiceLocator.getService(ConfigService::class.java)
            if (service != null) {
                showBigAvatar = readBigAvatar(service)
            }
        }

        private fun readBigAvatar(service: ConfigService): Boolean {
            val value =
                service.getConfig("app_config", PROFILE_SHOW_BIG_USER_AVATAR, "false")
            return value.toBoolean()
        }
    }
}
