package com.alibaba.taurus.home

import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.taurus.R
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import unnamed.InnerCombineNavigatorItem
import unnamed.LoginManager
import unnamed.NavigatorItemStyler
import unnamed.NavigatorProcessor
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorRepository
import unnamed.ServiceLocator2
import unnamed.toNavigatorItem
import unnamed.toNavigatorProcessorModel

/**
 * The home screen's tab bar: the user's navigator list (cached, else the bundled default) turned
 * into tabs, one processor each; the selected tab's page fills the content area.
 */
class HomeTabHost(private val activity: FragmentActivity) {
    private val repository = NavigatorRepository()
    private val styler = NavigatorItemStyler()
    private lateinit var tabBar: LinearLayout

    val tabs = mutableListOf<Tab>()
    var selectedId: String? = null
        private set

    class Tab(val processor: NavigatorProcessor, val view: NavigatorFixedItemView, val item: InnerCombineNavigatorItem)

    fun attach(container: ViewGroup) {
        val root = LayoutInflater.from(activity).inflate(R.layout.home_navigator_tabs, container, false)
        container.addView(root)
        tabBar = root.findViewById(R.id.navigator_tab_bar)
        val data = loadNavigator()
        for (itemData in data.fixedData) {
            val processor = NavigatorProcessorFactories.create(itemData.toNavigatorProcessorModel()) ?: continue
            addTab(processor, itemData.toNavigatorItem().let { InnerCombineNavigatorItem(it) })
        }
        val first = data.fixedData.firstOrNull { it.defaultSelected && tabs.any { t -> t.processor.id == it.id } }?.id
            ?: tabs.firstOrNull()?.processor?.id
        first?.let { select(it) }
    }

    private fun loadNavigator(): NavigatorData {
        val userId = LoginManager.getInstance().accountId ?: ""
        repository.loadCachedNavigator(userId)?.let { return it }
        // The bundled list is read through the config service.
        return if (ServiceLocator2.get(ConfigService::class.java) != null) {
            repository.loadDefaultNavigator()
        } else {
            NavigatorData(emptyList(), emptyList())
        }
    }

    private fun addTab(processor: NavigatorProcessor, item: InnerCombineNavigatorItem) {
        styler.applyStyle(activity, item)
        item.badgeNum = processor.getTabTitle()
        val view = NavigatorFixedItemView(activity)
        view.bind(item)
        view.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        val tab = Tab(processor, view, item)
        processor.badgeCallback = object : NavigatorProcessor.BadgeCallback {
            override fun onBadgeChanged(count: Int) {
                item.badgeNum = count
                view.setBadge(count)
            }
        }
        view.setOnClickListener { select(processor.id) }
        tabs.add(tab)
        tabBar.addView(view)
    }

    /** Shows the page of tab [id] (a tab without a page, e.g. a mini-app, only opens its target). */
    fun select(id: String) {
        val tab = tabs.firstOrNull { it.processor.id == id } ?: return
        val fragment = tab.processor.createFragment()
        if (fragment != null) {
            selectedId = id
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.navigator_tab_content, fragment)
                .commitNowAllowingStateLoss()
            for (other in tabs) {
                other.item.selected = other === tab
                other.view.bind(other.item)
            }
        }
        tab.processor.attach(activity)
    }
}
