/*
 * Starts an IM share by storing the item in the ImShareManager singleton, opening a contact
 * selector, and storing a wrapped callback that closes the selector when the share ends. The
 * selector's events drive the rest of the flow. A finished selection turns the chosen models into
 * IMShareReceiver objects in the manager and opens the share dialog route. A cancel reaches the
 * caller's callback, and a transfer-contact event marks staff who cannot be chatted with.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils

import com.alibaba.dinggov.ui.components.events.IEventHandler
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.contactselect.models.ContactSelectModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.taurus.im.share.bean.IMShareReceiver
import com.alibaba.wukong.im.Message

class ImShareAdapter : ShareAdapter {
    /**
     * The item is stored before the selector launches so it is already in the manager when events
     * arrive. The callback is stored afterwards, because its wrapper needs the launcher.
     */
    override fun share(shareHandler: ShareItem, shareCallback: ShareCallback) {
        ImShareManager.getInstance().setShareItem(shareHandler)

        val launcher = launchContactSelect(shareHandler, shareCallback)

        ImShareManager.getInstance().setShareCallback(
            ContactSelectShareCallback(
                launcher,
                shareCallback
            )
        )
    }

    private fun launchContactSelect(
        shareHandler: ShareItem,
        shareCallback: ShareCallback
    ): ContactSelectLauncher {
        // A null scene stays null, and an empty one becomes "share-shareToIm". Any other value is
        // passed through unchanged.
        var selectScene : String? = null
        if (shareHandler.shareModel?.selectScene != null) {
            selectScene = if(TextUtils.isEmpty(shareHandler.shareModel?.selectScene)) {
                "share-shareToIm"
            } else {
                shareHandler.shareModel?.selectScene
            }
        }
        val launcher = ContactSelectLauncher.Builder()
            .setMaxCount(20)
            .setShowExternal(false)
            .setShowRecentConversations(true)
            .setSelectScene(selectScene)
            .setSelectMode(6)
            .setBizCode("MESSAGE_FORWARD")
            .setSourceTypes(listOf("dingding"))
            .setEventHandler(object : IEventHandler {
                // Only a finished selection returns true. Cancel and transfer events run their
                // handler and still return false, as do events with a null type.
                override fun handleEvent(event: ComponentEvent<*>): Boolean {
                    event.type?.let {
                        when (it) {
                            "EVENT_SELECT_FINISH" -> {
                                onSelectFinish(event)
                                return true
                            }
                            "EVENT_SELECT_CANCEL" -> shareCallback.onCancel()
                            "EVENT_TRANSFER_CONTACT" -> {
                                onTransferContact(event)
                            }
                            else -> {}
                        }
                    }
                    return false
                }
            })
            .build()

        launcher.launch(AppContextHolder.get())
        return launcher
    }

    private fun onSelectFinish(event: ComponentEvent<*>) {
        val selectModels = event.data as List<ContactSelectModel>
        val receivers = ArrayList<IMShareReceiver>()
        val objectSize = selectModels.size
        // Each selected model yields exactly one receiver, carrying its conversation and contact
        // when those are non-null. Three selections therefore give three receivers, in the same
        // order.
        for (i in 0 until objectSize) {
            val shareReceiver = IMShareReceiver()
            if (selectModels[i].conversation != null) {
                shareReceiver.conversation = selectModels[i].conversation
            }
            if (selectModels[i].contactSelectObject != null) {
                shareReceiver.contact = selectModels[i].contactSelectObject
            }
            receivers.add(shareReceiver)
        }

        ImShareManager.getInstance().receivers = receivers
        val dingRouter = Router.getInstance()
        // The dialog route is opened with transition values 0, 0, using the application context.
        dingRouter.build("/share/share_dialog_v2.html")
            .withTransition(0, 0)
            .navigation(AppContextHolder.get())
    }

    /**
     * Collects the account ids of staff entries (type 0) whose visibility model is present, is not
     * visible, and lists a CHAT_INVALID service type. An id is added once per matching service
     * type, so duplicates are possible. Null data yields an empty list, which is still written.
     */
    private fun onTransferContact(event: ComponentEvent<*>) {
        val selectModels = event.data as List<ContactSelectModel>?
        val CHAT_INVALID = "CHAT_INVALID"
        val contactDisableSelectedIds = ArrayList<String>()
        if (selectModels != null) {
            for (model in selectModels) {
                if (model.type == 0) {
                    val staff = model.staff
                    if (staff.visibilityModel != null && !staff.visibilityModel.isVisibility
                    ) {
                        val serviceTypeModels = staff.visibilityModel.serviceTypeModels
                        if (serviceTypeModels != null) {
                            for (visibilityTypeModel in serviceTypeModels) {
                                if (TextUtils.equals(
                                        CHAT_INVALID,
                                        visibilityTypeModel.serviceTypeCode
                                    )
                                ) {
                                    contactDisableSelectedIds.add(model.staff.accountId)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Extras are created when absent, so the list always has a Bundle to go into.
        if (event.extras == null) {
            event.extras = Bundle()
        }
        event.extras.putStringArrayList(
            "contactDisableSelectedIds",
            contactDisableSelectedIds
        )
    }


    override fun buildMessage(shareModel: ShareModel): Message {
        return MessageConverter.buildMessage(shareModel)
    }

    companion object
}
