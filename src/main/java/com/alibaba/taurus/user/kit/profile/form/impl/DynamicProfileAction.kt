/*
 * Renders one profile action row, such as call, message, add contact or audio, and turns a tap
 * into a ContactInfo passed to a plugin-registered ActionItem handler. The outer class only
 * creates the holder and forwards binding to it. bindItem looks up the matching ActionItem through
 * PluginService, shows its icon font and installs a click listener. That listener parses the
 * item's itemsExt JSON and dispatches on itemValueCode. Each handle method builds a fresh
 * ContactInfo from the host activity, the intent's "source" extra and a UserBean holding only the
 * fields that action needs.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.os.Bundle
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.widget.ProfileActionItemView
import unnamed.ActionItem
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ContactHost
import unnamed.ContactInfo
import unnamed.DynamicViewHolder
import unnamed.JsonUtils
import unnamed.ListUtils
import unnamed.MainHandlerProvider
import unnamed.PluginProvider
import unnamed.PluginService
import unnamed.ProfileItem
import unnamed.R
import unnamed.Response
import unnamed.ServiceLocator
import unnamed.UserCondition
import unnamed.UserLogger
import unnamed.UserRepository

/**
 * Adapter between BaseDynamic and ProfileActionViewHolder: it keeps no state of its own and passes
 * every bind straight to the holder.
 */
@Keep
class DynamicProfileAction(iAct: ContactHost) :
    BaseDynamic<DynamicProfileAction.ProfileActionViewHolder>(
        iAct
    ) {
    override fun createViewHolder(
        iAct: ContactHost
    ): ProfileActionViewHolder {
        return ProfileActionViewHolder(iAct)
    }

    override fun bindView(
        viewHolder: ProfileActionViewHolder,
        item: ProfileItem
    ) {
        viewHolder.bindItem(item)
    }

    class ProfileActionViewHolder(iAct: ContactHost?) :
        DynamicViewHolder(
            iAct, R.layout.item_profile_action_view
        ) {
        /**
         * Looked up once when the holder is built; the cast throws if the layout's action_item is
         * some other view type.
         */
        private var actionItemView: ProfileActionItemView =
            findViewById(R.id.action_item) as ProfileActionItemView
        /**
         * Filled once in init with the providers whose ActionItem has a non-null handler.
         */
        private val actionHandlers: MutableList<PluginProvider>

        init {
            this.actionHandlers = ArrayList()
            collectActionHandlers()
        }

        /**
         * Leaves actionHandlers empty when no PluginService is registered or it has no ActionItem
         * providers; every provider's get() is cast to ActionItem, so a provider of another type
         * throws here.
         */
        private fun collectActionHandlers() {
            val service: PluginService? =
                ServiceLocator.getService(PluginService::class.java)
            val providers: List<PluginProvider>? =
                service?.getProviders(ActionItem::class.java)
            if (providers == null || providers.isEmpty()) {
                return
            }
            for (provider in providers) {
                if ((provider.get() as ActionItem).handler != null) {
                    actionHandlers.add(provider as PluginProvider)
                }
            }
        }

        /**
         * Enable state and title are applied on every bind, but the listener is set only when a
         * handler exists and the item is enabled. Otherwise it is cleared, so a holder bound again
         * keeps no listener from an earlier item.
         */
        fun bindItem(item: ProfileItem) {
            val itemInfo: ProfileUserData.ItemInfoBean = item.getProfileItemInfo()
            actionItemView.setEnable(itemInfo.enable)
            actionItemView.setTitle(itemInfo.itemTitle)
            val handler = findHandler(itemInfo.itemValue, itemInfo.itemValueCode)
            handler?.iconFont?.let { actionItemView.setIconFont(it) }
            if (handler == null || !itemInfo.enable) {
                actionItemView.setOnClickListener(null)
                return
            }
            // itemsExt is parsed on each tap rather than at bind time; when toJsonObject yields
            // null the tap is ignored.
            actionItemView.setOnClickListener(View.OnClickListener {
                val json: JSONObject? =
                    JsonUtils.toJsonObject(itemInfo.itemsExt)
                if (json == null) return@OnClickListener
                // Dispatch uses itemValueCode, not the handler that was found. For example,
                // "audioOption" reads accountId and goes through handleAudio, while any unknown
                // code is only logged.
                when (itemInfo.itemValueCode) {
                    "callPhoneOption" -> handleCallPhone(json, handler)
                    "sendMsgOption" -> handleSendMessage(json, handler)
                    "addContactOption" -> handleAddContact(json, handler)
                    "audioOption" -> {
                        val accountId: String? =
                            json.getString("accountId")
                        handleAudio(accountId, handler)
                    }

                    else -> UserLogger.logErrorMessage(
                        "DynamicProfileAction",
                        "${itemInfo.itemValueCode} not support"
                    )
                }
            })
        }

        /**
         * Passes the viewee's accountId and a non-sensitive warning label taken from the
         * "warningMsg" key; a missing key leaves that field null.
         */
        private fun handleAddContact(json: JSONObject?, handler: ActionItem) {
            val info = ContactInfo()
            info.context = iAct.getActivity()
            info.label = iAct.getActivity().intent.getStringExtra("source")
            val user = UserBean()
            user.vieweeAccountId = json?.getString("accountId")
            val label = UserBean.RichLabel()
            label.value = json?.getString("warningMsg")
            label.sensitive = false
            user.warningMsg = label
            info.user = user
            handler.handler?.execute(info, handler)
        }

        /**
         * Marks the send-message operation as allowed (result true) for the viewee's accountId.
         */
        private fun handleSendMessage(json: JSONObject?, handler: ActionItem) {
            val info = ContactInfo()
            info.context = iAct.getActivity()
            info.label = iAct.getActivity().intent.getStringExtra("source")
            val user = UserBean()
            user.vieweeAccountId = json?.getString("accountId")
            val label = UserBean.OperationLabel()
            label.result = true
            user.opSendMessage = label
            info.user = user
            handler.handler?.execute(info, handler)
        }

        /**
         * Identifies the person by tenantId and employeeCode instead of by account id.
         */
        private fun handleCallPhone(json: JSONObject?, handler: ActionItem) {
            val info = ContactInfo()
            info.context = iAct.getActivity()
            info.label = iAct.getActivity().intent.getStringExtra("source")
            val user = UserBean()
            user.vieweeTenantId = json?.getString("tenantId")
            user.vieweeEmployeeCode = json?.getString("employeeCode")
            info.user = user
            handler.handler?.execute(info, handler)
        }

        /**
         * A null or empty accountId stops before any lookup. Name and avatar come from the loaded
         * User, but the account id is the one read from the JSON.
         */
        private fun handleAudio(accountId: String?, handler: ActionItem) {
            if (TextUtils.isEmpty(accountId)) {
                return
            }
            loadUser(accountId, object : Callback2<User> {
                public override fun onSuccess(result: User?) {
                    val info = ContactInfo()
                    info.context = iAct.getActivity()
                    info.label = iAct.getActivity().intent.getStringExtra("source")
                    val user = UserBean()
                    user.name = UserBean.RichLabel().apply { this.value = result?.name }
                    user.avatar = UserBean.RichLabel().apply { this.value = result?.avatar }
                    user.vieweeAccountId = accountId
                    info.user = user
                    handler.handler?.execute(info, handler)
                }

                public override fun onError(error: CallbackError?) {
                }
            })
        }

        /**
         * Lookup order: a User stored in the host arguments under VIEWEE_USER_INFO wins, then the
         * repository's synchronous findUsersByIds, and only when that is empty a background
         * UserQueryTask. So the callback may run before this method returns or later.
         */
        private fun loadUser(accountId: String?, callback: Callback2<User>) {
            val bundle: Bundle? = iAct.getArguments()
            val user: User? = if (bundle != null) bundle.get("VIEWEE_USER_INFO") as User? else null
            if (user != null) {
                callback.onSuccess(user)
                return
            }
            val userRepository: UserRepository? =
                ServiceLocator.getService(UserRepository::class.java)
            if (userRepository != null) {
                // listOfNotNull turns an id "a1" into ["a1"] and a null id into an empty list.
                val users = userRepository.findUsersByIds(listOfNotNull(accountId))
                if (!ListUtils.isEmpty(users)) {
                    callback.onSuccess(users[0])
                } else {
                    ThreadPool.getInstance()
                        .getExecutor()
                        .execute(UserQueryTask(userRepository, accountId, callback))
                }
            }
        }

        // First registered action whose name or action code matches.
        private fun findHandler(name: String?, actionCode: String?): ActionItem? {
            val service: PluginService? =
                ServiceLocator.getService(PluginService::class.java)
            val providers: List<PluginProvider>? =
                service?.getProviders(ActionItem::class.java)
            if (providers == null || providers.isEmpty()) {
                return null
            }
            val iterator: Iterator<PluginProvider> = providers.iterator()
            var provider: PluginProvider
            var handler: ActionItem
            // The loop stops at the first provider whose name equals name or whose actionCode
            // equals actionCode. For example, an item with name "Call" and code "x" matches a
            // handler with name "Call" and code "y"; TextUtils.equals also counts two nulls as
            // equal.
            do {
                if (!iterator.hasNext()) {
                    return null
                }

                provider = iterator.next()
                handler = provider.get() as ActionItem
            } while (!TextUtils.equals(handler.name, name) && !TextUtils.equals(
                    handler.actionCode,
                    actionCode
                )
            )

            return provider.get() as ActionItem
        }

        /**
         * Runs on the ThreadPool executor with a single-id query. A null response or empty data
         * ends without calling back, and the first user is posted through MainHandlerProvider's
         * handler.
         */
        private class UserQueryTask(
            private val userRepository: UserRepository,
            private val accountId: String?,
            private val callback: Callback2<User>
        ) : Runnable {
            public override fun run() {
                val response: Response<List<User>>? =
                    userRepository.queryUsers(
                        UserCondition.Builder().accountIds(
                            listOf(accountId)
                        ).build()
                    ) as Response<List<User>>?
                if (response == null || ListUtils.isEmpty(response.data)) {
                    return
                }
                MainHandlerProvider.get()
                    .post(Runnable { callback.onSuccess(response.data[0]) })
            }
        }
    }
}
