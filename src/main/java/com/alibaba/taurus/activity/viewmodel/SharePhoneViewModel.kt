/*
 * Pages through the list returned by the pageSharedCellPhoneList path and lets one contact be
 * removed, publishing results and a loading flag through LiveData. loadContacts builds a raw
 * request carrying the cursor, page size and total-size flag from a PageContactCondition, sends it
 * through HttpService, and merges the response into the one shared contactState. removeContact
 * goes through ContactService instead and drops the contact from that state on success. startIndex
 * carries the server's nextIndex between calls, so a load-more call depends on an earlier
 * successful load.
 */
package com.alibaba.taurus.activity.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.alibaba.dinggov.bundle.contact.model.ContactData
import com.alibaba.dinggov.bundle.contact.model.ContactModel
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.ToastUtil
import unnamed.CallbackError
import unnamed.ContactService
import unnamed.HttpService
import unnamed.NetworkCallback
import unnamed.PageContactCondition
import unnamed.ServiceLocator2
import unnamed.UserLogger

class SharePhoneViewModel(context: Application) : AndroidViewModel(context) {

    val contactLiveData: MutableLiveData<ContactModel> = MutableLiveData()
    val contactListLiveData: MutableLiveData<ContactState> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val contactState = ContactState()
    var startIndex: String? = ""

    /**
     * load contact list
     */
    fun loadContacts(loadMore: Boolean) {
        // The loading flag is shown only for a first-page load, and either callback clears it.
        if (!loadMore) loadingLiveData.value = true
        val requestData = PageContactCondition()
        // Empty means start from the first page. Otherwise the nextIndex from the previous
        // response is sent.
        requestData.startIndex = if (loadMore) startIndex else ""
        val httpService = ServiceLocator2.get(HttpService::class.java)
        val requestBuilder = NetworkRequest.Builder().path("/rpc/contact/pageSharedCellPhoneList")
        requestBuilder.addParam("startIndex", requestData.startIndex)
        // pageSize and returnTotalSize keep whatever values PageContactCondition starts with,
        // because only the cursor is set here.
        requestBuilder.addParam("pageSize", requestData.pageSize)
        requestBuilder.addParam("returnTotalSize", requestData.returnTotalSize)
        // Unlike removeContact, this path has no null check, so the !! throws if HttpService
        // cannot be found.
        httpService!!.request(requestBuilder.build(), ContactData::class.java, object : NetworkCallback<ContactData>() {

            override fun onSuccess(data: ContactData?) {
                loadingLiveData.value = false
                if (data != null) {
                    startIndex = data.nextIndex
                    //not load more, remove all, or else,add more
                    if (!loadMore)
                        contactState.contacts.clear()
                    if (data.contactModelList != null) {
                        // Dropping matching entries before appending moves repeated contacts to
                        // the end instead of listing them twice. For example, held [A,B,C] plus
                        // page [A,D] gives [B,C,A,D].
                        contactState.contacts.removeAll(data.contactModelList)
                        contactState.contacts.addAll(data.contactModelList)
                        // hasMore is true only while the server returns a non-empty nextIndex, and
                        // it is left unchanged when the page has no list.
                        contactState.hasMore = !TextUtils.isEmpty(data.nextIndex)
                    }
                    contactListLiveData.value = contactState
                } else {
                    UserLogger.logErrorMessage("getBlockedList ", " $data")
                }
            }

            override fun onError(callbackError: CallbackError) {
                ToastUtil.show(getApplication(), callbackError.errorMsg)
                loadingLiveData.value = false
                UserLogger.logErrorMessage("getBlockedList", callbackError.errorMsg)
            }
        })
    }

    /**
     * remove contact
     *
     */
    fun removeContact(contact: ContactModel) {
        val contactService = ServiceLocator2.get(ContactService::class.java)
        if (contactService != null) {
            loadingLiveData.value = true
            contactService.removeContact(contact.userId.toString(), object : NetworkCallback<Boolean>() {

                override fun onSuccess(blockedModels: Boolean?) {
                    loadingLiveData.value = false
                    // The Boolean result is not read, since reaching onSuccess is treated as
                    // removed. The contact is matched by equals against the held list.
                    contactState.contacts.remove(contact)
                    contactListLiveData.value = contactState
                }

                override fun onError(callbackError: CallbackError) {
                    ToastUtil.show(getApplication(), callbackError.errorMsg)
                    loadingLiveData.value = false
                    UserLogger.logErrorMessage("removeBlocked", callbackError.errorMsg)
                }
            })
        }
    }

    /**
     * Mutable page state shared by all loads. It holds the contacts in the order they were merged
     * and whether the server reported a further page.
     */
    class ContactState {
        var contacts = mutableListOf<ContactModel>()
        var hasMore: Boolean = false
    }

}
