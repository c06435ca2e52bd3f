/*
 * Builds the home navigator from a NavigatorData list and keeps its tab bar, pull-up menu, header
 * and content area in step. attach inflates the views, shows the cached or bundled list, then asks
 * the server, whose answer may replace it through show. show creates one processor per item, feeds
 * the menu adapter and rebuilds the tabs, and select swaps the content fragment and marks the tab.
 * Reordering in the menu grid ends in saveOrder, which writes the new order and rebuilds the tab
 * bar.
 */
package com.alibaba.taurus.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.app.FragmentActivity
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.taurus.R
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.home.navigator.itemview.NavigatorDrawerLayout
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.navigator.itemview.header.NavigatorHeaderView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode
import com.alibaba.taurus.home.server.bean.NavigatorListResponse
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.navigator.bean.NavigatorBadgeData
import com.alibaba.taurus.navigator.bean.WebAppBadgeChangeMessage
import unnamed.Callback2
import unnamed.DensityUtils
import unnamed.InnerCombineNavigatorItem
import unnamed.LoginManager
import unnamed.NavigatorEditAdapter
import unnamed.NavigatorItemClickListener
import unnamed.NavigatorItemStyler
import unnamed.NavigatorProcessor
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorRepository
import unnamed.NavigatorTipManager
import unnamed.ServiceLocator2
import unnamed.toNavigatorData
import unnamed.toNavigatorItem
import unnamed.toNavigatorProcessorModel

/**
 * The home screen's navigator: the user's list (cached, else the bundled default) as a tab bar of
 * the fixed items, one processor each, and the pull-up menu (drawer) with the expand items, where
 * the order is edited. The selected item's page fills the content area.
 */
class HomeTabHost(private val activity: FragmentActivity) {
    private val repository = NavigatorRepository()
    private val styler = NavigatorItemStyler()
    private val userId = LoginManager.getInstance().accountId ?: ""
    /**
     * Both maps share keys and insertion order; show fills them together, so getValue on an id
     * from processors finds its item.
     */
    private val itemData = LinkedHashMap<String, NavigatorItemData>()
    private val processors = LinkedHashMap<String, NavigatorProcessor>()
    /**
     * Holds the fixed and expand items in their current order; loadRemoteNavigator, loadBadges,
     * updateHeader and saveOrder read the ids from it.
     */
    private val menu = NavigatorEditAdapter(MAX_FIXED)
    /**
     * Set in attach; show, showTabs and updateHeader read these, so none of them may run before
     * attach.
     */
    private lateinit var tabBar: LinearLayout
    private lateinit var drawer: NavigatorDrawerLayout
    private lateinit var header: NavigatorHeaderView

    /**
     * One entry per shown fixed item, in tab-bar order; rebuilt by showTabs.
     */
    val tabs = mutableListOf<Tab>()
    /**
     * Id of the item whose fragment fills the content area; it changes only when select gets a
     * fragment.
     */
    var selectedId: String? = null
        private set

    class Tab(val processor: NavigatorProcessor, val view: NavigatorFixedItemView, val item: InnerCombineNavigatorItem)

    fun attach(container: ViewGroup) {
        val root = LayoutInflater.from(activity).inflate(R.layout.home_navigator_tabs, container, false)
        container.addView(root)
        /**
         * The views are found before show runs below, since show reaches tabBar and header through
         * showTabs and updateHeader; an earlier lateinit read throws.
         */
        tabBar = root.findViewById(R.id.navigator_tab_bar)
        drawer = root.findViewById(R.id.navigator_drawer)
        header = root.findViewById(R.id.navigator_header)
        attachMenu(root.findViewById(R.id.navigator_grid))
        val cached = repository.loadCachedNavigator(userId)
        /**
         * The cached list shows at once; the bundled default only when this user has none cached.
         */
        show(cached ?: loadDefaultNavigator())
        /**
         * Runs after show, so the ids it sends and compares are the ones now in the menu; noCache
         * lets the server list replace a bundled default.
         */
        loadRemoteNavigator(cached == null)
        /**
         * Registered last, so a select request only arrives once processors exist.
         */
        LocalBroadcastManager.getInstance(activity).registerReceiver(selectReceiver, IntentFilter(ACTION_NAVIGATOR_SELECT))
    }

    /** Deep links (to_page=to_session) ask for a tab by its item id. */
    private val selectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra carries an item id, not an index; select ignores ids it does not know.
            intent.getStringExtra(NAVIGATOR_INDEX)?.let { select(it) }
        }
    }

    fun detach() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(selectReceiver)
        // Releases every processor; the maps are left as they are.
        processors.values.forEach { it.release() }
    }

    /** Shows [data]: one processor an item; an item no processor takes is left out (its cell would do nothing). */
    private fun show(data: NavigatorData) {
        // Old processors are released before the maps are cleared, so each one from the previous
        // list is released.
        processors.values.forEach { it.release() }
        processors.clear()
        itemData.clear()
        (data.fixedData + data.expandData).forEach { item ->
            NavigatorProcessorFactories.create(item.toNavigatorProcessorModel())?.let {
                itemData[item.id] = item
                processors[item.id] = it
            }
        }
        // Example: fixed [a, b, c] where only b has no processor gives tabs [a, c].
        val fixed = data.fixedData.filter { it.id in processors }
        menu.setData(fixed.map { combined(it.id) }, data.expandData.filter { it.id in processors }.map { combined(it.id) })
        showTabs(fixed.map { it.id })
        loadBadges()
        updateHeader(menu.mode)
        // The first fixed item marked defaultSelected wins, else the first tab; with no tab
        // nothing is selected and no fragment is placed.
        val first = fixed.firstOrNull { it.defaultSelected }?.id ?: tabs.firstOrNull()?.processor?.id
        first?.let { select(it) }
    }

    /** The server's list replaces the shown one when this device had none for the user, or when the server forces it. */
    private fun loadRemoteNavigator(noCache: Boolean) {
        // The ids are taken before the request; the answer is compared with them, not with what is
        // shown when it arrives.
        val shownIds = menu.fixed.map { it.item.id } to menu.expand.map { it.item.id }
        repository.loadRemoteNavigator(shownIds.first, shownIds.second, object : Callback2<NavigatorListResponse> {
            override fun onSuccess(data: NavigatorListResponse?) {
                val remote = data?.navigationItem?.toNavigatorData() ?: return
                // Pairs of lists compare by order, so the same ids in another order count as a
                // change; e.g. shown fixed [a, b] and remote [b, a] replace the list when noCache
                // or forceReplace holds.
                if ((noCache || remote.forceReplace) && (remote.fixedData.map { it.id } to remote.expandData.map { it.id }) != shownIds) {
                    // Saved before show, so the next attach starts from the server's list.
                    repository.saveNavigator(userId, remote)
                    remote.hintMsg?.let { ToastUtil.show(activity, it) }
                    show(remote)
                }
            }
        })
    }

    private fun loadDefaultNavigator(): NavigatorData {
        // The bundled list is read through the config service.
        return if (ServiceLocator2.get(ConfigService::class.java) != null) {
            repository.loadDefaultNavigator()
        } else {
            // Without the config service the navigator starts empty, with no tabs and no
            // selection, until a server list replaces it.
            NavigatorData(emptyList(), emptyList())
        }
    }

    /**
     * Builds and styles a fresh view item on each call; getValue throws for an id not in itemData,
     * so callers pass ids taken from processors.
     */
    private fun combined(id: String) = InnerCombineNavigatorItem(itemData.getValue(id).toNavigatorItem())
        .also { styler.applyStyle(activity, it) }

    private fun showTabs(fixedIds: List<String>) {
        // Processors can outlive their tabs (saveOrder keeps them), so their callbacks are cut to
        // stop updates to removed views.
        tabs.forEach { it.processor.badgeCallback = null }
        tabs.clear()
        tabBar.removeAllViews()
        // Tabs follow the order of fixedIds and share the bar's width equally through weight 1 in
        // addTab.
        fixedIds.filter { it in processors }.forEach { addTab(processors.getValue(it), combined(it)) }
    }

    private fun addTab(processor: NavigatorProcessor, item: InnerCombineNavigatorItem) {
        item.badgeNum = processor.getTabTitle()
        // A rebuilt tab keeps the highlight of the selected item.
        item.selected = processor.id == selectedId
        val view = NavigatorFixedItemView(activity)
        view.bind(item)
        view.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        // The count is stored in the item too, so the next bind in select shows it again.
        processor.badgeCallback = object : NavigatorProcessor.BadgeCallback {
            override fun onBadgeChanged(count: Int) {
                item.badgeNum = count
                view.setBadge(count)
            }
        }
        view.setOnClickListener { select(processor.id) }
        tabs.add(Tab(processor, view, item))
        tabBar.addView(view)
    }

    private fun attachMenu(grid: RecyclerView) {
        // Five columns; a position the adapter marks as full row spans all five, any other cell
        // takes one.
        val layoutManager = GridLayoutManager(activity, SPAN)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (menu.isFullRow(position)) SPAN else 1
        }
        grid.layoutManager = layoutManager
        menu.itemClickListener = object : NavigatorItemClickListener {
            override fun onItemClick(item: NavigatorItem) {
                // In edit mode taps are ignored; in normal mode the page opens and the drawer
                // collapses.
                if (menu.mode == NavigatorMode.NORMAL) {
                    select(item.id)
                    drawer.scrollToState(NavigatorDrawerLayout.State.COLLAPSE, true)
                }
            }
        }
        grid.adapter = menu
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
            // Long-press dragging works only in edit mode; the swipe flags are 0, so no swipe is
            // offered.
            override fun isLongPressDragEnabled() = menu.mode == NavigatorMode.EDIT

            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean =
                try {
                    // A move the adapter rejects by throwing is reported as not made, so the item
                    // stays where it was for that step.
                    menu.move(from.adapterPosition, to.adapterPosition)
                } catch (e: RuntimeException) {
                    false
                }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(grid)

        // 40 dp, converted to pixels for the screen's density.
        drawer.collapseHeight = DensityUtils.dip2px(activity, 40f)
        // The header follows the drawer's state changes.
        drawer.onDrawerStateChangedListener = header
        updateHeader(NavigatorMode.NORMAL)
        header.onHeaderActionListener = object : NavigatorHeaderView.OnHeaderActionListener {
            override fun onEditClick() {
                // Each action dismisses its matching tip before updateHeader reads the tip flags
                // again.
                NavigatorTipManager.dismissTip(TIP_EDIT_CLICK)
                menu.mode = NavigatorMode.EDIT
                updateHeader(NavigatorMode.EDIT)
            }

            override fun onFinishClick() {
                menu.mode = NavigatorMode.NORMAL
                // Mode returns to normal before saveOrder; the order written is whatever the drags
                // left in the menu.
                saveOrder()
                updateHeader(NavigatorMode.NORMAL)
            }

            override fun onIndicatorClick() {
                NavigatorTipManager.dismissTip(TIP_EDIT)
                updateHeader(NavigatorMode.NORMAL)
                // Toggles: a collapsed drawer expands, any other state collapses.
                val open = drawer.currentState == NavigatorDrawerLayout.State.COLLAPSE
                drawer.scrollToState(if (open) NavigatorDrawerLayout.State.EXPAND else NavigatorDrawerLayout.State.COLLAPSE, true)
            }
        }
    }

    /** Web-app badges of the items, from the server: on the menu cells, and to the tabs' processors. */
    private fun loadBadges() {
        // Asks for badges of every id in the menu, fixed then expand.
        repository.loadAppBadgeList(menu.fixed.map { it.item.id } + menu.expand.map { it.item.id }, object : Callback2<NavigatorBadgeData> {
            override fun onSuccess(data: NavigatorBadgeData?) {
                val badges = data?.badgeMap ?: return
                // Only expand cells take counts here; ids missing from the map keep their count.
                // The whole map is then posted as a WebAppBadgeChangeMessage.
                menu.expand.forEach { item -> badges[item.item.id]?.let { item.badgeNum = it } }
                menu.notifyDataSetChanged()
                ServiceLocator2.post(WebAppBadgeChangeMessage(badges))
            }
        })
    }

    private fun updateHeader(mode: NavigatorMode) {
        // Also passes selectedId and whether each edit tip should still show.
        header.setData(menu.fixed.map { it.item }, menu.expand.map { it.item }, mode, selectedId,
            headerTipShown = NavigatorTipManager.shouldShowTip(TIP_EDIT),
            actionTipShown = NavigatorTipManager.shouldShowTip(TIP_EDIT_CLICK))
    }

    /** Keeps the edited order for this user, on the device and on the server, and rebuilds the tab bar. */
    private fun saveOrder() {
        val fixedIds = menu.fixed.map { it.item.id }
        val expandIds = menu.expand.map { it.item.id }
        // updateNavigator caches the server's answer; the list kept on the device is written after it.
        repository.updateNavigator(userId, fixedIds, expandIds)
        // The ids come from the menu, which holds only ids with processors, so itemData.getValue
        // finds each one.
        repository.saveNavigator(userId, NavigatorData(fixedIds.map { itemData.getValue(it) }, expandIds.map { itemData.getValue(it) }))
        // The processors stay; only the tab views are rebuilt, in the new fixed order.
        showTabs(fixedIds)
    }

    /** Shows the page of item [id] (an item without a page, e.g. a mini-app, only opens its target). */
    fun select(id: String) {
        // An unknown id does nothing.
        val processor = processors[id] ?: return
        // A new fragment is created on every select, even for the item already shown.
        val fragment = processor.createFragment()
        if (fragment != null) {
            selectedId = id
            // commitNowAllowingStateLoss runs the replace at once and does not throw if the
            // activity already saved its state.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.navigator_tab_content, fragment)
                .commitNowAllowingStateLoss()
            for (tab in tabs) {
                tab.item.selected = tab.processor === processor
                tab.view.bind(tab.item)
            }
            updateHeader(menu.mode)
        }
        // Runs whether or not a page was shown, so an item without a page still opens its target.
        processor.attach(activity)
    }

    companion object {
        private const val MAX_FIXED = 5
        private const val SPAN = 5
        private const val TIP_EDIT = "navigator_edit_tip"
        private const val TIP_EDIT_CLICK = "navigator_edit_click_tip"
        /**
         * Local broadcast action and extra read by selectReceiver; the extra holds an item id.
         */
        private const val ACTION_NAVIGATOR_SELECT = "ACTION_NAVIGATOR_SELECT"
        private const val NAVIGATOR_INDEX = "NAVIGATOR_INDEX"
    }
}
