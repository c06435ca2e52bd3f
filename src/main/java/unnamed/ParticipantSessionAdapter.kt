/*
 * Turns the view model's member list into pages for a paged RecyclerView and reports the layout of
 * the selected page back to the view model. Each list the observer receives is deduplicated by
 * key, cut into pages by buildPages, resumed or paused per participant, and diffed into the
 * adapter. Each page holder owns a nested RecyclerView whose own adapter shows that page's
 * participants. The pages copy, the three position fields and needsUpdate are shared between the
 * observer, the debounced task and setCurrentPosition. No update arrives until
 * onAttachedToRecyclerView has registered the observer.
 */
package unnamed

import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.util.DiffUtil
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.ViewGroup
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.taurus.avmeeting.impl.model.MeetingLayoutInfo
import com.alibaba.taurus.uikit.widget.recyclerview.BaseRecyclerAdapter
import com.obravex.meeting.api.member.AMSDKClientType
import kotlin.math.min

/**
 * 参会者列表滚动布局适配器
 */
class ParticipantSessionAdapter(private val activity: FragmentActivity, private val recyclerView: RecyclerView, private val eglBase: EglBaseHolder, private val viewModel: MeetingSessionViewModel?) : BaseRecyclerAdapter<LayoutPage, BaseViewHolder>(activity) {
    /**
     * Horizontal offset in pixels. Values from 1 up to gridWidth switch buildPages to 3-row pages
     * of 9 and narrow the first speaker page; 0 or anything outside that range keeps the 4-row
     * pages of 12.
     */
    private var focusPosition = 0
    /**
     * Page reported by setCurrentPosition. It may be negative. updateList resumes the media of
     * this page when there are 12 or more members.
     */
    private var currentPosition = 0
    /**
     * Page whose layout is reported. Only non-negative positions are copied here, and the
     * layoutInfo getter clamps it when pages shrink.
     */
    private var selectedPosition = 0
    /**
     * Page count from the last build. A change in it triggers the delayed talking post in
     * buildPages.
     */
    private var pageCount = 0
    private val tag = "ParticipantSessionAdapter"
    /**
     * Copy of the last pages built. createLayoutInfo reads from it, independent of the base
     * adapter's data.
     */
    private val pages = ArrayList<LayoutPage>()
    /**
     * The same two divider instances are added to every nested RecyclerView that the page holders
     * create.
     */
    private val decorations: MutableList<RecyclerView.ItemDecoration> = ArrayList()
    /**
     * When true, the next member list is applied at once instead of being debounced.
     * setCurrentPosition sets it and updateNow clears it.
     */
    private var needsUpdate = true
    /**
     * Debounce delay in ms. The observer resets it for each list.
     */
    private var updateDelay: Long = 500
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Debounced rebuild. It holds only the latest list, so any postDelayed call replaces both the
     * list and the pending run.
     */
    private val uploadTask = object : Runnable {
        private var items: List<ParticipantItem>? = null
        fun setItems(items: List<ParticipantItem>) {
            this.items = items
        }

        override fun run() {
            Logger4.d(tag, "doUploadLayoutInfo:  run " + items?.size)
            //去重
            val gridItems = items
            if (gridItems != null) {
                // Keeps the first item for each key, in order. For keys [a, b, a] the result is
                // [a, b].
                val temp = HashSet<Any?>()
                val newItems: MutableList<ParticipantItem> = ArrayList()
                for (item in gridItems) {
                    if (temp.add(item.key)) {
                        newItems.add(item)
                    }
                }
                // A lone member gets a single 1x1 type-4 page that is only published as layout
                // info. Adapter data is not rebuilt in this case, and that member becomes the
                // selected item.
                if (newItems.size == 1) {
                    viewModel?.setSelectedMemberItem(gridItems[0])
                    checkUploadLayoutInfo(listOf(LayoutPage(4, newItems, 0, 1, 1)))
                    return
                } else {
                    // Two or more members, or none, clear the selected item. An empty list still
                    // reaches buildPages and produces zero pages.
                    viewModel?.setSelectedMemberItem(null)
                }
                buildPages(newItems, recyclerView)
            }
        }
    }

    /**
     * Width of four 125dp cells in pixels. At density 1 this is 500, and maxWidth is 375.
     */
    private val gridWidth: Int = DensityUtils.dp2px(AppContextHolder.getContext(), 125f) * 4
    private val maxWidth: Int = DensityUtils.dp2px(AppContextHolder.getContext(), 375f)

    init {
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val dividerItemDecoration2 = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        val drawable = activity.getDrawable(R.drawable.avmeeting_bg_diveider)
        dividerItemDecoration.setDrawable(drawable!!)
        val drawable2 = activity.getDrawable(R.drawable.avmeeting_bg_diveider)
        dividerItemDecoration2.setDrawable(drawable2!!)
        decorations.add(dividerItemDecoration)
        decorations.add(dividerItemDecoration2)
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    /**
     * Rebinds every page but does not rebuild the pages. The new offset only changes page sizes on
     * the next buildPages run.
     */
    fun setFocusPosition(focusPosition: Int) {
        this.focusPosition = focusPosition
        this.notifyDataSetChanged()
    }

    /**
     * -2 is a pause signal. It marks every participant on every current page as not resumed, then
     * returns without touching any position.
     */
    fun setCurrentPosition(currentPosition: Int) {
        Logger4.d("setCurrentPosition " , " currentPosition is  $currentPosition")
        if (currentPosition == -2) {
            for (page in items) {
                for (item in page.getItems()) {
                    item.participant?.setResumed(false)
                }
            }
            notifyDataSetChanged()
            return
        }
        // Negative values other than -2 change currentPosition but leave the reported page as it
        // was.
        if (currentPosition >= 0 && selectedPosition != currentPosition) {
            selectedPosition = currentPosition
        }
        // A real page change forces the next member list through updateNow, with no debounce, so
        // the resume states follow the new page right away.
        if (this.currentPosition != currentPosition) {
            this.currentPosition = currentPosition
            needsUpdate = true
            viewModel?.refreshParticipantList()
        }
    }

    val layoutInfo: MeetingLayoutInfo?
        get() {
            // Clamps to the last page after pages shrink (the first page when none are left, so
            // later pages are found again); with no pages the getter returns null.
            if (selectedPosition >= pages.size) {
                selectedPosition = (pages.size - 1).coerceAtLeast(0)
            }
            if (selectedPosition in 0 until pages.size) {
                return createLayoutInfo(selectedPosition)
            }
            return null
        }

    /**
     * Builds cells in page order. A speaker cell spans 3x3 and takes nine grid slots, and every
     * other item takes one. For [speaker, a, b] the start indexes are 0, 9 and 10. Items with a
     * null participant still move startIndex forward but get no cell. The layout type becomes
     * "speech" if any item has a speaker type. selectedPosition must be below pages.size when
     * pages is non-empty.
     */
    fun createLayoutInfo(selectedPosition: Int): MeetingLayoutInfo? {
        if (pages.isEmpty()) {
            return null
        }
        val layoutPage = pages[selectedPosition]
        val cells = ArrayList<MeetingLayoutInfo.LayoutCell>()
        var layoutType = "grid"
        var startIndex = 0
        for (item in layoutPage.getItems()) {
            if (item.mainSpeakerType != MainSpeakerType.NO_SPEAKER) {
                layoutType = "speech"
            }
            val isShare = item.clientType === AMSDKClientType.TYPE_SCREEN_SHARE
            val colSpan = if (item.mainSpeakerType == MainSpeakerType.NO_SPEAKER) 1 else 3
            val rowSpan = if (item.mainSpeakerType == MainSpeakerType.NO_SPEAKER) 1 else 3
            val cell = MeetingLayoutInfo.LayoutCell(item.key, startIndex, isShare, colSpan, rowSpan)
            startIndex += if (item.mainSpeakerType != MainSpeakerType.NO_SPEAKER) {
                colSpan * rowSpan
            } else {
                1
            }
            if (item.participant != null) {
                cells.add(cell)
            }
        }
        val layoutInfo = MeetingLayoutInfo.LayoutInfo(layoutType, layoutPage.getWidth(), layoutPage.getHeight(), selectedPosition, cells)
        return MeetingLayoutInfo("app", layoutInfo)
    }

    /**
     * The observer is tied to the activity's lifecycle rather than to this adapter, and it is
     * registered once per attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        viewModel?.memberItems?.observe(activity, Observer<List<ParticipantItem>> { items ->
            if (items != null) {
                // Small meetings rebuild sooner, about 100ms after the last change. Larger ones
                // wait 500ms so that bursts of updates collapse into one rebuild.
                updateDelay = if (items.size <= 12) {
                    100 //参会者不超过十二人时延迟100ms
                } else {
                    500 //参会者超过十二人时延迟500ms
                }
                if (needsUpdate) {
                    updateNow(items)
                } else {
                    scheduleUpdate(items)
                }
            }
        })
    }

    private fun scheduleUpdate(items: List<ParticipantItem>) {
        // Drops any run still pending, so three lists arriving within the delay lead to one
        // rebuild with the last list.
        handler.removeCallbacks(uploadTask)
        uploadTask.setItems(items)
        handler.postDelayed(uploadTask, updateDelay)
    }

    private fun updateNow(items: List<ParticipantItem>) {
        needsUpdate = false
        // Clears every pending callback on this handler, not only uploadTask. The list is then
        // processed at once on the calling thread.
        handler.removeCallbacksAndMessages(null)
        uploadTask.setItems(items)
        uploadTask.run()
    }

    fun cancelPendingUpdate() {
        handler.removeCallbacks(uploadTask)
    }

    /**
     * With a main speaker first, page one is a type-4 page with up to 4 items and the rest go into
     * type-5 pages. Without one, up to 4 members fill a single 2x2 type-2 page, and more go into
     * type-3 pages of 9 or 12. Example: 20 members, no speaker, offset 0 gives pages of 12 and 8.
     */
    private fun buildPages(items: List<ParticipantItem>, rv: RecyclerView) {
        val tasksAll = ArrayList<LayoutPage>()
        if (items.isNotEmpty()) {
            if (items[0].mainSpeakerType != MainSpeakerType.NO_SPEAKER) {
                // Narrows the speaker page by the part of the grid still off-screen. At density 1
                // with an offset of 400, the width is 375 - (500 - 400) = 275.
                val upLeftWidth = if (focusPosition in 1 until gridWidth) {
                    maxWidth - (gridWidth - focusPosition)
                } else {
                    maxWidth
                }
                if (items.size <= 4) {
                    tasksAll.add(LayoutPage(4, items, upLeftWidth, 3, 4))
                } else {
                    tasksAll.add(LayoutPage(4, items.subList(0, 4), upLeftWidth, 3, 4))
                    if (focusPosition in 1 until gridWidth) {
                        addChunks(tasksAll, items, 4, 9, 5, 3)
                    } else {
                        addChunks(tasksAll, items, 4, 12, 5, 4)
                    }
                }
            } else {
                val size = items.size
                if (size in 1..4) {
                    tasksAll.add(LayoutPage(2, items, width = 2, height = 2))
                } else {
                    if (focusPosition in 1 until gridWidth) {
                        addChunks(tasksAll, items, 0, 9, 3, 3) //每个page显示9个参会者
                    } else {
                        addChunks(tasksAll, items, 0, 12, 3, 4) //每个page显示12个参会者
                    }
                }
            }
        }
        // addChunks adds an empty trailing page when the remaining count is an exact multiple of
        // the page size, for example 18 items in pages of 9. This filter removes it.
        val pageNext = tasksAll.filter { it.getItems().isNotEmpty() }.toMutableList()
        if (pageNext.size != pageCount) {
            Logger4.d(this.tag, "pageSize: " + pageNext.size + "  " + pageCount)
            pageCount = pageNext.size
            // Runs one second later, only when the number of pages has changed.
            StackTraceUtils.postDelayed(Runnable { viewModel?.talking?.postValue(true) }, 1000)
        }
        val itemSize = items.size
        // RecyclerView rejects adapter change notifications made during layout, so in that case
        // the update is posted to run after the layout pass.
        if (rv.isComputingLayout) {
            rv.post { updateList(pageNext, itemSize) }
        } else {
            updateList(pageNext, itemSize)
        }
        // Posts the page count, not the member count.
        viewModel?.onlineCount?.postValue(pageNext.size)
    }

    /**
     * Starts a chunk at every step from startIdx up to and including items.size. The last chunk is
     * clipped by min, so 10 items in steps of 9 give [0,9) and [9,10). The chunks are subList
     * views over the caller's list.
     */
    private fun addChunks(out: MutableList<LayoutPage>, items: List<ParticipantItem>, startIdx: Int, NUM_PER_PAGE: Int, type: Int, rows: Int) {
        for (i in startIdx..items.size step NUM_PER_PAGE) {
            val end = min(i + NUM_PER_PAGE, items.size)
            val subItems = items.subList(i, end)
            out.add(LayoutPage(type, subItems, width = 3, height = rows))
        }
    }

    private fun updateList(pageNext: List<LayoutPage>, size: Int) {
        Logger4.d("ParticipantSessionAdapter--updateList ", pageNext.size.toString() + "  " + size)
        for ((index, next) in pageNext.withIndex()) {
            // All pages stay resumed below 12 members overall. Otherwise only the page at
            // currentPosition is resumed. Example: 20 members with currentPosition 1 resumes only
            // page 1.
            val resume = (size < 12 || index == currentPosition) && index != -2
            for (item in next.getItems()) {
                // With self audio on, the local user stays resumed on every page.
                if (viewModel != null && viewModel.meetingConfig.selfAudioOn) {
                    val userId = item.participant?.userId
                    val currentUserId = viewModel.currentParticipant?.userId
                    if (TextUtils.equals(userId, currentUserId)) {
                        item.participant?.setResumed(true)
                    } else {
                        item.participant?.setResumed(resume)
                    }
                } else {
                    item.participant?.setResumed(resume)
                }
                // The screen-share stream of a share item is always resumed, whatever page it is
                // on.
                if (item.clientType === AMSDKClientType.TYPE_SCREEN_SHARE) {
                    item.screenParticipant?.setResumed(true)
                }
            }
        }
        // Diffs the base adapter's current pages against the new ones. The notifications are sent
        // before setData swaps in the new list.
        val pagesDiff = items
        val callback: DiffUtil.Callback = LayoutDiffCallback(pagesDiff as List<LayoutPage>, pageNext)
        val diffResult = DiffUtil.calculateDiff(callback)
        diffResult.dispatchUpdatesTo(this)
        setData(pageNext)
        checkUploadLayoutInfo(pageNext)
    }

    /**
     * Updates the pages copy before reading layoutInfo, so the clamp and the cells reflect the new
     * pages. The value is only pushed while the meeting is joined.
     */
    private fun checkUploadLayoutInfo(pageNext: List<LayoutPage>) {
        pages.clear()
        pages.addAll(pageNext)
        Logger4.d("ParticipantSessionAdapter", "doUploadLayoutInfo:  checkUploadLayoutInfo")
        if (viewModel?.joinedMeeting?.value == true) {
            viewModel.remoteLayoutInfoLiveData.value = layoutInfo
        }
    }

    override fun getItemType(position: Int): Int {
        return (getItem(position)).getType()
    }

    /**
     * Stops the nested adapter's pending update when a page view is recycled. The grid holder's
     * adapter is not cancelled here.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        Logger4.i("at now  parent onViewRecycled  ", "position " + holder.adapterPosition + " ")
        if (holder is ThreeParticipantViewHolder) {
            val threeHolder = holder as ThreeParticipantViewHolder
            threeHolder.getAdapter().cancelPendingUpdate()
        } else if (holder is FiveParticipantViewHolder) {
            val fiveHolder = holder as FiveParticipantViewHolder
            fiveHolder.getAdapter().cancelPendingUpdate()
        }
    }

    /**
     * Types 3 and 5 share the nine-column page holder, type 4 is the speaker grid, and type 2 is
     * the small 2x2 page. Any other type throws.
     */
    override fun onCreateItem(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            2 -> ThreeParticipantViewHolder(eglBase, viewModel, decorations, parent)
            3 -> {
                FiveParticipantViewHolder(eglBase, viewModel, decorations, parent)
            }
            4 -> {
                GridParticipantViewHolder(eglBase, viewModel, decorations, parent)
            }
            5 -> {
                FiveParticipantViewHolder(eglBase, viewModel, decorations, parent)
            }
            else -> throw RuntimeException("invalid type")
        }
    }

    /**
     * Each branch hands the page's items to the nested adapter of the holder created for that
     * type.
     */
    override fun onBindItem(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            2 -> bindThreeParticipantHolder(holder as ThreeParticipantViewHolder, position)
            3 -> bindFiveParticipantHolder(holder as FiveParticipantViewHolder, position)
            4 -> bindGridHolder(holder as GridParticipantViewHolder, position)
            5 -> bindFiveParticipantHolder(holder as FiveParticipantViewHolder, position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindThreeParticipantHolder(holder: ThreeParticipantViewHolder, position: Int) {
        val layoutPage = getItem(position)
        holder.getAdapter().submitItems(layoutPage.getItems())
    }

    private fun bindFiveParticipantHolder(holder: FiveParticipantViewHolder, position: Int) {
        val layoutPage = getItem(position)
        holder.getAdapter().submitItems(layoutPage.getItems())
    }

    /**
     * The grid adapter also gets the page's column count.
     */
    private fun bindGridHolder(holder: GridParticipantViewHolder, position: Int) {
        val layoutPage = getItem(position)
        holder.getAdapter().submitItems(layoutPage.getItems(), layoutPage.getColumns())
    }

    private class LayoutDiffCallback(private val oldList: List<LayoutPage>, private val newList: List<LayoutPage>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Pages match on type alone unless the type is 1 or lower, in which case participants are
         * compared position by position. This class only builds types 2 to 5, so its pages match
         * whenever their types are equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            if (oldList[oldItemPosition].getType() != newList[newItemPosition].getType()) {
                return false
            }
            if (oldList[oldItemPosition].getType() <= 1) {
                if (oldList[oldItemPosition].getItems().size != newList[newItemPosition].getItems().size) {
                    return false
                }
                for (i in oldList[oldItemPosition].getItems().indices) {
                    val oldItem = oldList[oldItemPosition].getItems()[i]
                    val newItem = newList[newItemPosition].getItems()[i]
                    if (newItem.participant != oldItem.participant) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Always false, so every matched page is rebound. The non-null payload from
         * getChangePayload sends that rebind through the payload overload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return ""
        }
    }

    class ThreeParticipantViewHolder(eglBase: EglBaseHolder, viewModel: MeetingSessionViewModel?, decors: List<RecyclerView.ItemDecoration>, parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_meeting_three_particpant) {
        private val parent: ViewGroup
        private val recyclerView: RecyclerView
        private val adapter: ThreeParticipantAdapter

        init {
            this.parent = parent
            recyclerView = findViewById(R.id.meeting_page_grid) as RecyclerView
            adapter = ThreeParticipantAdapter(eglBase, viewModel)
            // Two columns, which fit the 2x2 page of up to four members.
            recyclerView.layoutManager = GridLayoutManager(getContext(), 2)
            recyclerView.adapter = adapter
            recyclerView.isFocusableInTouchMode = false
            recyclerView.requestFocus()
            for (decoration in decors) {
                recyclerView.addItemDecoration(decoration)
            }
        }

        fun getAdapter(): ThreeParticipantAdapter {
            return adapter
        }
    }

    class FiveParticipantViewHolder(eglBase: EglBaseHolder, viewModel: MeetingSessionViewModel?, decors: List<RecyclerView.ItemDecoration>, parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_meeting_five_particpant) {
        private val recyclerView: RecyclerView
        private val adapter: FiveParticipantAdapter

        init {
            recyclerView = findViewById(R.id.meeting_page_grid) as RecyclerView
            // Needs a non-null view model and throws otherwise.
            adapter = FiveParticipantAdapter(eglBase, viewModel!!)
            recyclerView.layoutManager = GridLayoutManager(getContext(), 3)
            recyclerView.adapter = adapter
            recyclerView.isFocusableInTouchMode = false
            recyclerView.requestFocus()
            for (decoration in decors) {
                recyclerView.addItemDecoration(decoration)
            }
        }

        fun getAdapter(): FiveParticipantAdapter {
            return adapter
        }
    }

    class GridParticipantViewHolder(eglBase: EglBaseHolder, viewModel: MeetingSessionViewModel?, decors: List<RecyclerView.ItemDecoration>, parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_meeting_three_particpant) {
        private val recyclerView: RecyclerView
        private val adapter: MainSpeakerAdapter

        init {
            recyclerView = findViewById(R.id.meeting_page_grid) as RecyclerView
            // Needs a non-null view model, like FiveParticipantViewHolder.
            adapter = MainSpeakerAdapter(eglBase, viewModel!!)
            val gridLayoutManager = GridLayoutManager(getContext(), 3)
            // the first cell spans the whole row
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 takes all 3 columns, so the first item of a speaker page fills
                    // the top row and the others are placed three per row below it.
                    return if (position == 0) gridLayoutManager.getSpanCount() else 1
                }
            })
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter
            recyclerView.isFocusableInTouchMode = false
            recyclerView.requestFocus()
            for (decoration in decors) {
                recyclerView.addItemDecoration(decoration)
            }
        }

        fun getAdapter(): MainSpeakerAdapter {
            return adapter
        }
    }
}
