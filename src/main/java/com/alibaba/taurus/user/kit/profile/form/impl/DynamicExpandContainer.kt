/*
 * Renders a form group inside a nested FormContainer. Until expanded, it shows the group header,
 * the first expandSize items and an expand row. bindView wires the click listener on mAdapter,
 * attaches the adapter and calls showStripList with the expanded flag stored in the host's
 * arguments under "DynamicExpandContainer". Clicking the expand row saves that flag as true and
 * rebuilds the list in full. mAdapter is one field per renderer instance, so every bind replaces
 * its listener and items.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.Dynamics
import com.alibaba.taurus.user.kit.profile.form.IDynamic
import com.alibaba.taurus.user.kit.profile.form.widgets.FormContainer
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormAdapter
import unnamed.FormItem
import unnamed.R
import unnamed.UserLogger

/**
 * @Description: 分组容器
 */
@Keep
class DynamicExpandContainer(iAct: ContactHost) : BaseDynamic<DynamicExpandContainer.ExpandContainerViewHolder>(iAct) {

    class ExpandContainerViewHolder(iAct: ContactHost?) : DynamicViewHolder(iAct, R.layout.dynamic_item_expand_container) {

        val formContainer = findViewById<FormContainer>(R.id.form_recycler)

    }

    val mAdapter = FormAdapter(iAct)

    override fun createViewHolder(iAct: ContactHost): ExpandContainerViewHolder {
        return ExpandContainerViewHolder(iAct)
    }

    override fun bindView(viewHolder: ExpandContainerViewHolder, item: FormItem) {
        val groupInfo = item.groupInfo
        // With no groupInfo, nothing is wired and the nested container keeps whatever adapter it
        // already had.
        if (groupInfo != null) {
            val expandSize = groupInfo.expandSize
            /**
             * 设置点击监听
             */
            mAdapter.setOnItemClickListener(object : IDynamic.OnItemClickListener<FormItem> {
                override fun onItemClick(clickedItem: FormItem) {
                    // The expand row is recognised only by the itemCode that
                    // createDynamicSegmentation gives it. TextUtils.equals also accepts a null
                    // code.
                    if (TextUtils.equals(clickedItem.profileItemInfo.itemCode, Dynamics.expandAction.dynamicItemCode)) {
                        UserLogger.logInfo("DynamicExpandContainer","expandAction clicked")
                        showStripList(groupInfo, true)
                        // Saves the expanded state in the host's arguments so a later bind shows
                        // the group expanded. When arguments is null, the state is not saved.
                        iAct.arguments?.putBoolean("DynamicExpandContainer", true)
                    } else {
                        // Clicks on any other row are passed to this renderer's listener together
                        // with the group item bound here.
                        formItemClickListener?.onItemClick(item)
                    }
                }
            })
            viewHolder.formContainer.setAdapter(mAdapter)
            // A missing arguments bundle or a missing key both mean collapsed.
            if (iAct.arguments != null) {
                showStripList(groupInfo, iAct.arguments!!.getBoolean("DynamicExpandContainer", false))
            } else {
                showStripList(groupInfo, false)
            }
        }
    }

    /**
     * 渲染形态
     */
    private fun showStripList(groupInfo: ProfileUserData.GroupInfoBean, expand: Boolean) {
        // The list always starts with a header item built from the group title.
        val list = mutableListOf<FormItem>()
        //分组头
        val groupItem = FormItem.create(groupInfo.groupTitle)
        list.add(groupItem)
        //有限展示
        val collection = groupInfo.itemModels.map { FormItem(it) }
        collection.forEachIndexed { index, mergeItem ->
            run {
                // Example: expandSize 3 and 5 items. Collapsed, this keeps indices 0 to 2 and then
                // adds the expand row because 5 > 3. Expanded, it keeps all 5 and adds no expand
                // row. With 3 or fewer items, the expand row never appears.
                if (index < groupInfo.expandSize || expand) {
                    list.add(mergeItem)
                }
            }
        }
        /**
         * 末尾：展开/收起
         */
        if (!expand && groupInfo.itemModels.size > groupInfo.expandSize) {
            val dynamicSegmentation = createDynamicSegmentation()
            list.add(dynamicSegmentation)
        }
        /**
         * 至此，列表数据创建结束
         */
        mAdapter.setItems(list)
    }

    /**
     * 创建”展开/收起“
     */
    private fun createDynamicSegmentation(): FormItem {
        // The bean carries only the expand action's item code, which is how the click listener
        // above tells this row apart.
        val bean = ProfileUserData.ItemInfoBean()
        bean.itemCode = Dynamics.expandAction.dynamicItemCode
        return FormItem(bean)
    }

}
