/*
 * Holds the paged list of blocked users and exposes it, with a loading flag, through LiveData.
 * loadBlockedList fetches a page through ContactService, using startIndex as the cursor saved from
 * the previous page, and merges the page into the single shared blockedState. removeBlocked asks
 * the same service to unblock one user and drops that entry from blockedState on success. Both
 * publish the same BlockedState object after each change, and both do nothing when no
 * ContactService is found.
 */
package com.alibaba.taurus.activity.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.alibaba.dinggov.bundle.contact.model.PageBlockedModel
import com.alibaba.dinggov.util.ToastUtil
import unnamed.BlockedState
import unnamed.CallbackError
import unnamed.ContactService
import unnamed.NetworkCallback
import unnamed.PageContactCondition
import unnamed.ServiceLocator2
import unnamed.UserLogger

class BlockedViewModel(context: Application) : AndroidViewModel(context) {

    val blockedModelLiveData: MutableLiveData<PageBlockedModel.BlockedModel> = MutableLiveData()
    var blockedListLiveData: MutableLiveData<BlockedState> = MutableLiveData()

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * This one instance is mutated in place and posted again on each change, so observers always
     * receive the same object.
     */
    val blockedState = BlockedState()

    //分页数据索引
    var startIndex: String? = ""

    /**
     * load blocked list
     */
    fun loadBlockedList(loadMore: Boolean) {
        val contactService = ServiceLocator2.get(ContactService::class.java)
        if (contactService != null) {
            if (!loadMore)
                // Only a first-page load turns the loading flag on, but both callbacks turn it
                // off.
                loadingLiveData.value = true
            val condition = PageContactCondition()
            // A refresh sends an empty cursor to start from the first page. Paging sends the
            // nextIndex saved by the last successful response.
            condition.startIndex = if (loadMore) startIndex else ""
            contactService.getBlockedList(condition, object : NetworkCallback<PageBlockedModel>() {

                override fun onSuccess(blockedModel: PageBlockedModel?) {
                    loadingLiveData.value = false

                    if (blockedModel != null) {
                        // The cursor is saved even when the page carries no list.
                        startIndex = blockedModel.nextIndex
                        //not load more, remove all, or else,add more
                        if (!loadMore)
                            blockedState.blockedModels.clear()
                        if (blockedModel.blockedModelList != null) {
                            // Calling removeAll before addAll moves entries that are already held
                            // to the end instead of duplicating them, which relies on the model's
                            // equals. For example, held [A,B,C] plus page [A,D] gives [B,C,A,D].
                            blockedState.blockedModels.removeAll(blockedModel.blockedModelList)
                            blockedState.blockedModels.addAll(blockedModel.blockedModelList)
                            // hasMore depends only on whether the server returned a non-empty
                            // nextIndex. When the list is null, hasMore keeps its earlier value.
                            blockedState.hasMore = !TextUtils.isEmpty(blockedModel.nextIndex)
                        }
                        blockedListLiveData.value = blockedState
                    } else {
                        UserLogger.logErrorMessage("getBlockedList ", " $blockedModel")
                    }
                }

                override fun onError(callbackError: CallbackError) {
                    ToastUtil.show(getApplication(), callbackError.errorMsg)
                    loadingLiveData.value = false
                    UserLogger.logErrorMessage("getBlockedList", callbackError.errorMsg)
                }
            })
        }
    }

    /**
     * remove blocked
     *
     * @param blockedModel
     */
    fun removeBlocked(blockedModel: PageBlockedModel.BlockedModel) {
        val contactService = ServiceLocator2.get(ContactService::class.java)
        if (contactService != null) {
            loadingLiveData.value = true
            contactService.removeBlocked(blockedModel.userId.toString(), object : NetworkCallback<Boolean>() {

                override fun onSuccess(blockedModels: Boolean?) {
                    loadingLiveData.value = false
                    // Success is taken from onSuccess being called, and the Boolean argument is
                    // not read. The removal matches by equals, so the passed model must equal an
                    // entry already held.
                    blockedState.blockedModels.remove(blockedModel)
                    blockedListLiveData.value = blockedState
                }

                override fun onError(callbackError: CallbackError) {
                    ToastUtil.show(getApplication(), callbackError.errorMsg)
                    loadingLiveData.value = false
                    UserLogger.logErrorMessage("removeBlocked", callbackError.errorMsg)
                }
            })
        }
    }
}
