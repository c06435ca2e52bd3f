/*
 * Fills the H5 login screen: icon, title, subtitle, button text, privacy row and a "more" link.
 * bind must run first because it stores the root that setNextClickListener reads; before that, the
 * lateinit root throws. Text and icon come from the first available H5 login extension. Any value
 * that extension lacks is resolved from the resource keys in the meta.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.taurus.account.kit.login.model.BaseH5RouterMeta

/**
 * 登录控件绑定器
 */
class LoginViewBinder {

    //视图根节点
    private lateinit var root: View
    //上下文
    private var context: Context? = null
    //登录配置
    private var container: LoginContainer = LoginContainer()

    fun bind(context: Context, root: View, meta: BaseH5RouterMeta?) {
        this.root = root
        this.context = context
        // Only the first extension that reports itself available is used; later ones are ignored,
        // even when the first has blank fields.
        val custom = container.getH5Logins()?.firstOrNull {
            it.isAvailable
        }
        val item: Validator.LoginItem? = custom?.loginItem
        val idView = root.findViewById<ImageView>(R.id.iv_icon)!!
        // When the item has no icon, the drawable is resolved from meta.loginIconKey, and that key
        // is null when meta is null.
        item?.icon?.apply {
            idView.setImageDrawable(this)
        } ?: ResourceUtils.resolveDrawable(context, meta?.loginIconKey).let {
            idView.setImageDrawable(it)
        }
        val idTitle = root.findViewById<TextView>(R.id.tv_title)!!
        // An empty item title falls back to welcomeTitleKey just like a missing item. Example: an
        // item with title "" shows the meta's welcome title.
        item?.title?.apply {
            if (!TextUtils.isEmpty(this)) {
                idTitle.text = this
            } else {
                idTitle.text = ResourceUtils.resolveString(context, meta?.welcomeTitleKey)
            }
        } ?: ResourceUtils.resolveString(context, meta?.welcomeTitleKey).let {
            idTitle.text = it
        }
        val idContent = root.findViewById<TextView>(R.id.tv_content)!!
        item?.subTitle?.apply {
            if (!TextUtils.isEmpty(this)) {
                idContent.text = this
            } else {
                idContent.text = ResourceUtils.resolveString(context, meta?.welcomeContentKey)
            }
        } ?: ResourceUtils.resolveString(context, meta?.welcomeContentKey).let {
            idContent.text = it
        }
        val idNext = root.findViewById<TextView>(R.id.btn_next)!!
        val defaultText = ResourceUtils.resolveString(context, meta?.loginTextKey)
        // Unlike title and content, the button keeps its layout text when both the item text and
        // defaultText are empty.
        item?.loginBtnTitle?.apply {
            if (!TextUtils.isEmpty(this)) {
                idNext.text = this
            } else {
                if (!TextUtils.isEmpty(defaultText)) {
                    idNext.text = defaultText
                }
            }
        } ?: run {
            if (!TextUtils.isEmpty(defaultText)) {
                idNext.text = defaultText
            }
        }

        //协议
        val protocolContent = root.findViewById<TextView>(R.id.tv_protocol)!!
        val protocolContainer = root.findViewById<LinearLayout>(R.id.ly_protocol)!!
        val protocolText = PrivacyUtils.getProtocolHtml(AppContextHolder.get())
        // The privacy row is shown only when the config flag is on and the protocol HTML is
        // non-empty. It then reads as the agreement prefix followed by the parsed HTML.
        if (ConfigReader.getBoolean(
                R.string.show_dialog_privacy_agreement_style,
                false
            ) && !TextUtils.isEmpty(protocolText)
        ) {
            val msg = SpannableStringBuilder(
                AppContextHolder.get().resources.getString(R.string.account_login_privacy_agreement)
            )
                .append(Html.fromHtml(protocolText))
            protocolContent.text = msg
            ViewUtils.setTextColor(
                protocolContent,
                AppContextHolder.get().resources.getColor(R.color.color_black_100)
            )
            protocolContainer.visibility = View.VISIBLE
        } else {
            protocolContainer.visibility = View.GONE
        }

        val idMore = root.findViewById<TextView>(R.id.tv_more)!!
        idMore.setOnClickListener(H5LoginClickListener(context))
        // The "more" link is hidden when LoginNavigator reports no other login available; tapping
        // it opens H5 login.
        idMore.visibility =
            if (!LoginNavigator.isAvailable()) View.GONE else View.VISIBLE
    }

    fun setNextClickListener(listener: View.OnClickListener) {
        // Replaces any listener set earlier on the button.
        root.findViewById<View>(R.id.btn_next)!!.setOnClickListener(listener)
    }

    companion object
}
