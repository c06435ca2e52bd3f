/*
 * Shared chat-message behaviour for processor plugins: parsing custom content into data objects by
 * content type, deciding reply and delete rights, and shaping the long-press menu. buildMenus
 * first settles the built-in delete and forward entries, then applyMenuPlugins reads menu rules
 * from the current plugin config, removes built-in entries the rules name and appends one menu per
 * rule that admits the message. Rule checks compare senderOrigin (1 for the current user, 0
 * otherwise) and messageTypeCode against each rule, and toMenuId turns rule ids into menu ids.
 */
package unnamed

import com.alibaba.android.dingtalkbase.models.dos.DoUtils
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView
import com.alibaba.android.dingtalkim.base.model.CustomFileDo
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatlistdetail.viewmodel.ChatDetailModel
import com.alibaba.dingtalk.telebase.models.ConfStateDo
import com.alibaba.doraemon.utils.UrlUtil
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.modular.config.model.ChatMessageMenu
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * 消息处理
 */
abstract class BaseMessageProcessor : ChatMessageProcessor() {
    /**
     * Content that is not custom content gives null, since getCustomExtension yields null for it;
     * types 6000 and 6003 also get a system link attached, while 6101 and 6102 do not.
     */
    override fun parseContentDo(message: Message): Any? {
        //如果没有消息,就直接返回null,不做解析
        if (message.messageContent() == null) {
            return null
        }
        when (message.messageContent().type()) {
            6000 -> {
                val customContent = getCustomExtension(message.messageContent()) ?: return null
                //拿到解析后的自定义消息实体
                val customFileDo = DoUtils.StringMap2Do(customContent, CustomFileDo::class.java)
                SystemLinkHandler.attachLink(message, customFileDo)
                return customFileDo
            }
            6003 -> {
                val customContent = getCustomExtension(message.messageContent()) ?: return null

                //拿到解析后的自定义消息实体
                val customFileDo: SpaceFileDo = JSON.parseObject(JSON.toJSONString(customContent), SpaceFileDo::class.java)
                SystemLinkHandler.attachLink(message, customFileDo)
                return customFileDo
            }
            6101, 6102 -> {
                val customContent = getCustomExtension(message.messageContent()) ?: return null
                //解析自定义消息执行体
                return DoUtils.StringMap2Do(customContent, ConfStateDo::class.java)
            }
            else -> return null
        }

    }

    override fun buildPreview(message: Message?): MessagePreview?{
        return PreviewBuilder.build(message)
    }

    override fun getDetailModel(message: Message): ChatDetailModel? {
        return null
    }

    /**
     * The lookup is keyed by plugin name plus whether the current user sent the message, so
     * subclasses with different getPluginName values get different display types.
     */
    override fun getDisplayType(message: Message): MsgDisplayType {
        return MsgDisplayTypeRegistry.getDisplayType(getPluginName(), AccountHolder.currentUserId() == message.senderId())
    }

    /**
     * Also false when the message has no conversation; conversation type 2 counts the same as a
     * group type.
     */
    protected open fun canReply(message: Message): Boolean {
        // 群聊中他人发送的非系统消息可回复
        return message.conversation() != null
                && (message.conversation().type() == 2 || ConversationTypeUtils.isGroupType(message.conversation()))
                && AccountHolder.currentUserId() != message.senderId()
                && message.creatorType() != Message.CreatorType.SYSTEM
    }

    /**
     * Recall, shield, system creator, missing content and any status other than SENT rule first,
     * then read-only conversations; only after that do type 6000 (always) and 6002/6003 (unless
     * MessageExtensionUtils marks them deleted) return true, and every other type falls through to
     * false.
     */
    override fun isDeletable(message: Message): Boolean {
        when {
            //已撤回、已屏蔽的消息不可删除
            message.recallStatus() == 1 || message.shieldStatus() == 1 || message.creatorType() == Message.CreatorType.SYSTEM ||
                    message.messageContent() == null || message.status() != Message.MessageStatus.SENT -> return false
            ConversationHelper.isReadOnly(message.conversation()) ->
                return false
            else -> when (message.messageContent().type()) {
                6000 ->
                    return true
                6002, 6003 -> return !MessageExtensionUtils.isDeleted(message)
            }
        }
        return false
    }

    /**
     * DELETE is added first when absent, so the following check alone decides whether it stays,
     * whatever the caller passed in; the plugin rules run last and see the result of both checks.
     */
    override fun buildMenus(message: Message, menus: MutableList<MenuObject>): List<MenuObject> {
        if (!menus.contains(ChatMenusGenerator.Menus.DELETE)) {
            menus.add(ChatMenusGenerator.Menus.DELETE)
        }
        // 仅自己发送成功且未撤回、未屏蔽的消息可删除
        if (message.status() != Message.MessageStatus.SENT || message.creatorType() != Message.CreatorType.SELF
                || message.recallStatus() == 1 || message.shieldStatus() == 1) {
            menus.remove(ChatMenusGenerator.Menus.DELETE)
        }
        if (!canForward(message)) {
            menus.remove(ChatMenusGenerator.Menus.FORWARD)
        }
        applyMenuPlugins(message, menus)
        return menus
    }

    private fun applyMenuPlugins(message: Message, builtInMenus: MutableList<MenuObject>) {
        // A null anywhere along the config chain leaves rules null, and then no menu is removed or
        // added.
        val rules: List<ChatMessageMenu>? = PluginConfigManager.current()?.config?.chatPlugin?.messageMenuPlugin

        if (rules != null) {
            // Each rule scans the whole list through an explicit iterator, since removing inside a
            // for-each over the list would throw ConcurrentModificationException; a type 1 rule
            // removes its named menu whatever the message is.
            for (rule in rules) {
                val removeIt = builtInMenus.iterator()
                while (removeIt.hasNext()) {
                    // A type 2 rule that matches the message removes only the menu it names.
                    val menu = removeIt.next()
                    if (matchesMenuItem(rule, menu) || (menu.id == toMenuId(rule.id) && matchesMessageRule(rule, message))) {
                        removeIt.remove()
                    }
                }
            }
        }

        // Plugin menus are appended after the removal loop, so that loop never removes them. A
        // menu is built for each rule where excludesMessage returns false.
        if (rules != null) {
            rules.asSequence()
                    ?.filter { rule: ChatMessageMenu -> !excludesMessage(rule, message) }
                    ?.map { rule: ChatMessageMenu -> createMenu(rule) }
                    ?.toList()?.forEach({ menu: MenuObject ->
                        builtInMenus.add(menu)
                    })
        }
    }

    /**
     * Only type 1 rules match here; for example a rule id 9 maps through toMenuId to the DELETE id
     * and so removes that entry.
     */
    private fun matchesMenuItem(rule: ChatMessageMenu, menuItem: MenuObject): Boolean {
        return when (rule.type) {
            1 -> {
                menuItem.id == toMenuId(rule.id)
            }
            else -> false
        }
    }

    /**
     * The first hit wins: a listed type code, enableOrigin 2, or enableOrigin equal to
     * senderOrigin, so 2 admits both senders. For example enableTypes null with enableOrigin 0
     * matches only messages from other users; a null messageRule gives false.
     */
    private fun matchesMessageRule(rule: ChatMessageMenu, message: Message): Boolean {
        return if (rule.type != 2) false
        else if (rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableTypes != null && rule.displayRule.messageRule.enableTypes.contains(messageTypeCode(message))) true
        else if (rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableOrigin == 2) true
        else rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableOrigin == senderOrigin(message)
    }

    /**
     * Unlike matchesMessageRule, a listed type code alone is not enough: the origin check must
     * also pass. For example enableTypes [4] with enableOrigin 0 lets a type 103 message from
     * another user through (103 maps to 4, origin 0) but excludes the same message sent by the
     * current user (origin 1). A null messageRule excludes the message.
     */
    private fun excludesMessage(rule: ChatMessageMenu, message: Message): Boolean {
        return when {
            rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableTypes != null && !rule.displayRule.messageRule.enableTypes.contains(messageTypeCode(message)) -> true
            rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableOrigin == 2 -> false
            rule.displayRule.messageRule != null && rule.displayRule.messageRule.enableOrigin == senderOrigin(message) -> false
            else -> true
        }
    }

    private fun senderOrigin(message: Message): Int {
        return if (message.senderId() == AccountHolder.currentUserId()) 1 else 0
    }

    // 将消息类型转换为菜单规则中使用的类型编码
    private fun messageTypeCode(message: Message): Int {
        return when (message.messageContent().type()) {
            102 -> 7
            103 -> 4
            104 -> 5
            else -> message.messageContent().type()
        }
    }

    /**
     * Values outside 1 to 11 are used as menu ids directly.
     */
    private fun toMenuId(menuType: Int): Int {
        return when (menuType) {
            1 -> MenuIds.FIRST
            2 -> ChatMenusGenerator.Menus.REPLY.id
            3 -> ChatMenusGenerator.Menus.COPY.id
            4 -> ChatMenusGenerator.Menus.FAVORITE.id
            5 -> ChatMenusGenerator.Menus.FORWARD.id
            6 -> 50
            7 -> 70
            8 -> 60
            9 -> ChatMenusGenerator.Menus.DELETE.id
            10 -> ChatMenusGenerator.Menus.MULTI_SELECT.id
            11 -> ChatMenusGenerator.Menus.DING.id
            else -> menuType
        }
    }

    /**
     * A URL or emotion icon string becomes an emotion icon from IconUtils.getEmotionUrl; any other
     * string is read as the name of a string resource.
     */
    private fun createMenu(rule: ChatMessageMenu): MenuObject {
        return if (UrlUtil.isCommonUrl(rule.icon) || IconUtils.isEmotion(rule.icon)) {
            val emotionIcon = EmotionGridView.EmotionIcon()
            emotionIcon.url = IconUtils.getEmotionUrl(rule.icon)
            MenuObject(rule.pluginMenuId, 0, rule.displayTitle, MenuIcon(emotionIcon), false, rule.priority)
        } else {
            var icRes = getStringResourceId(rule.icon)
            // getIdentifier returns 0 for an unknown name, so such icons fall back to the checkbox
            // icon resource.
            if (icRes == 0) icRes = R.string.icon_checkbox_square
            MenuObject(rule.pluginMenuId, 0, rule.displayTitle, MenuIcon(icRes), false, rule.priority)
        }
    }

    private fun getStringResourceId(identity: String): Int {
        return AppContextHolder.get().resources.getIdentifier(identity, "string", AppContextHolder.get().packageName)
    }

    /**
     * 解析自定义类型的消息体
     */
    private fun getCustomExtension(message: MessageContent): Map<String, String>? {

        return if (message !is MessageContent.CustomMessageContent) null else message.extension()
    }

}
