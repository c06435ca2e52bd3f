/*
 * Loads a staff member's profile through UserService and turns it into LiveData for the page to
 * observe. fetchProfile raises loading, asks the service for the staff id under the source tag,
 * and on either outcome clears loading and passes the result to show. show sorts the groups into
 * the menu, expandable-container rows, or head-plus-item rows, then posts them along with the
 * bottom and status rows and a User built from the viewee info.
 */
package com.alibaba.taurus.user.kit.profile.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.taurus.user.kit.profile.form.Dynamics
import com.alibaba.dinggov.util.ToastUtil
import unnamed.AppContextHolder
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.FormItem
import unnamed.SearchParams
import unnamed.ServiceLocator2
import unnamed.UserLogger
import unnamed.UserService

/**
 * A user's profile page as form rows. A group whose rows have the code "menu" is the page's menu
 * (more forms); a group with an expandSize smaller than its rows is one expandable container;
 * other groups are a head row and their rows.
 */
class UserProfileViewModel : ViewModel() {

    /**
     * The last group whose rows are all menu rows, or null when there is none.
     */
    val groupInfo = MutableLiveData<ProfileUserData.GroupInfoBean>()
    val formItems = MutableLiveData<List<FormItem>>()
    val userInfo = MutableLiveData<User>()
    val loading = MutableLiveData<Boolean>()
    val bottomItems = MutableLiveData<List<FormItem>>()
    val statusItems = MutableLiveData<List<FormItem>>()

    fun fetchProfile(source: String, staffId: String, tenantId: String?) {
        val service = ServiceLocator2.getService(UserService::class.java) ?: return
        // If no UserService is registered, nothing is posted and loading stays untouched.
        loading.value = true
        val params = SearchParams.SearchParamsBuilder().setUserId(staffId).setTag(source).build()
        service.fetchProfile(params).then(object : Callback2<ProfileUserData> {
            override fun onSuccess(data: ProfileUserData?) {
                // postValue hands the update to the main thread, so it works from whatever thread
                // runs the callback.
                loading.postValue(false)
                show(data)
            }

            override fun onFailure(error: CallbackError?) {
                UserLogger.logErrorMessage("UserProfileViewModel", "fetchProfile $staffId: ${error?.errorMsg}")
                loading.postValue(false)
                // With null data every list is posted empty and the menu null, while userInfo
                // keeps its last value.
                show(null)
                // The toast is shown on the main looper, whatever thread reports the failure.
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    ToastUtil.show(AppContextHolder.getContext(), error?.errorMsg)
                }
            }
        })
    }

    private fun show(data: ProfileUserData?) {
        val rows = ArrayList<FormItem>()
        var menu: ProfileUserData.GroupInfoBean? = null
        for (group in data?.groupInfo.orEmpty()) {
            val models = group.itemModels.orEmpty()
            when {
                // A later all-menu group replaces an earlier one, and an empty group never counts
                // as the menu.
                models.isNotEmpty() && models.all { it.itemCode == MENU } -> menu = group
                // For example, expandSize 3 with 5 rows gives one container row that carries the
                // whole group, while an expandSize of 0 or 5 falls through to the plain layout.
                group.expandSize in 1 until models.size ->
                    rows.add(FormItem(ProfileUserData.ItemInfoBean().apply { itemCode = Dynamics.expandContainer.dynamicItemCode })
                        .apply { groupInfo = group })
                else -> {
                    // A head row is added only when the group has a non-empty title.
                    if (!group.groupTitle.isNullOrEmpty()) rows.add(FormItem.create(group.groupTitle))
                    models.mapTo(rows) { FormItem(it) }
                }
            }
        }
        groupInfo.postValue(menu)
        formItems.postValue(rows)
        bottomItems.postValue(data?.bottomItems.orEmpty().map { FormItem(it) })
        statusItems.postValue(data?.statusItems.orEmpty().map { FormItem(it) })
        // Without viewee info no User is posted, so observers keep the previous one.
        data?.userInfo?.let { bean ->
            userInfo.postValue(User().apply {
                accountId = bean.vieweeAccountId
                name = bean.name?.value
                displayName = bean.name?.value
                avatar = bean.avatar?.value
                exist = true
            })
        }
    }

    companion object {
        const val MENU = "menu"
    }
}
