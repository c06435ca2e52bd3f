package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.alibaba.taurus.home.navigator.adapter.NavigatorMoveType
import com.alibaba.taurus.home.navigator.itemview.NavigatorDividerItemView
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode

/**
 * The navigator menu's grid: fixed (tab bar) items, the divider with the fixed count, expand items
 * and the add button. In EDIT mode items are moved between the levels by NavigatorMoveType's rules.
 */
internal class NavigatorEditAdapter(private val maxFixed: Int = 5) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fixed = mutableListOf<InnerCombineNavigatorItem>()
    val expand = mutableListOf<InnerCombineNavigatorItem>()
    var itemClickListener: NavigatorItemClickListener? = null
    var mode = NavigatorMode.NORMAL
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setData(fixedItems: List<InnerCombineNavigatorItem>, expandItems: List<InnerCombineNavigatorItem>) {
        fixed.clear()
        fixed.addAll(fixedItems)
        expand.clear()
        expand.addAll(expandItems)
        notifyDataSetChanged()
    }

    // Rows: the fixed items (or a placeholder), the divider, the expand items (or a placeholder), add.
    private fun fixedRows() = Math.max(fixed.size, 1)

    private fun expandRows() = Math.max(expand.size, 1)

    /** Divider and add rows span the whole grid row. */
    fun isFullRow(position: Int): Boolean = getItemViewType(position).let { it == TYPE_DIVIDER || it == TYPE_ADD }

    override fun getItemCount(): Int = fixedRows() + 1 + expandRows() + 1

    override fun getItemViewType(position: Int): Int {
        val afterFixed = position - fixedRows()
        return when {
            afterFixed < 0 -> if (fixed.isEmpty()) TYPE_FIXED_PLACEHOLDER else TYPE_FIXED
            afterFixed == 0 -> TYPE_DIVIDER
            afterFixed <= expandRows() -> if (expand.isEmpty()) TYPE_EXPAND_PLACEHOLDER else TYPE_EXPAND
            else -> TYPE_ADD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            TYPE_FIXED -> NavigatorFixedItemViewHolder(NavigatorFixedItemView(context))
            TYPE_FIXED_PLACEHOLDER -> NavigatorFixedPlaceHolderViewHolder(NavigatorFixedItemView(context))
            TYPE_DIVIDER -> NavigatorDividerViewHolder(NavigatorDividerItemView(context))
            TYPE_EXPAND -> NavigatorExpandItemViewHolder(NavigatorExpandItemView(context))
            TYPE_EXPAND_PLACEHOLDER -> NavigatorExpandPlaceHolderViewHolder(NavigatorExpandItemView(context))
            else -> NavigatorExpandAddViewHolder(NavigatorExpandItemView(context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = when (holder) {
            is NavigatorFixedItemViewHolder -> fixed[position]
            is NavigatorExpandItemViewHolder -> expand[position - fixedRows() - 1]
            else -> null
        }
        if (item != null) {
            holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item.item) }
        }
        when (holder) {
            is NavigatorFixedItemViewHolder -> holder.bindItem(fixed[position], mode)
            is NavigatorFixedPlaceHolderViewHolder -> holder.hidePlaceholder()
            is NavigatorDividerViewHolder -> holder.bindCounts(fixed.map { it.item }, mode, maxFixed)
            is NavigatorExpandItemViewHolder -> holder.bindItem(expand[position - fixedRows() - 1], mode)
            is NavigatorExpandPlaceHolderViewHolder -> holder.hidePlaceholder()
            is NavigatorExpandAddViewHolder -> holder.bindAddItem()
        }
    }

    /**
     * Moves the item of row [from] to row [to] (the add row parks a fixed item at the end of the
     * expand items). Returns false when the move is refused: not in EDIT mode, a full tab bar, or an
     * item that may not leave or enter its level. Pairs NavigatorMoveType does not know throw.
     */
    fun move(from: Int, to: Int): Boolean {
        if (mode != NavigatorMode.EDIT) return false
        val moveType = NavigatorMoveType.ofLevels(level(from), level(to))
        val expandStart = fixedRows() + 1
        when (moveType) {
            NavigatorMoveType.FIXED_TO_FIXED -> fixed.add(to, fixed.removeAt(from))
            NavigatorMoveType.EXPAND_TO_EXPAND -> expand.add(to - expandStart, expand.removeAt(from - expandStart))
            NavigatorMoveType.FIXED_TO_EXPAND, NavigatorMoveType.FIXED_TO_ADD -> {
                val item = fixed[from]
                if (!item.item.deletableFromMainTab || !item.item.enableMoveToExtendsNavigation || fixed.size <= 1) return false
                fixed.removeAt(from)
                val index = if (moveType == NavigatorMoveType.FIXED_TO_ADD) expand.size
                    else Math.min(to - expandStart + 1, expand.size)
                expand.add(index, item)
            }
            NavigatorMoveType.EXPAND_TO_FIXED -> {
                val item = expand[from - expandStart]
                if (fixed.size >= maxFixed || !item.item.enableMoveToDefaultNavigation) return false
                expand.removeAt(from - expandStart)
                fixed.add(Math.min(to, fixed.size), item)
            }
        }
        notifyDataSetChanged()
        return true
    }

    // The level codes NavigatorMoveType.ofLevels reads: 1 fixed, 3 expand, 4 add; the divider is 2.
    private fun level(position: Int): Int = when (getItemViewType(position)) {
        TYPE_FIXED, TYPE_FIXED_PLACEHOLDER -> TYPE_FIXED
        TYPE_EXPAND, TYPE_EXPAND_PLACEHOLDER -> TYPE_EXPAND
        else -> getItemViewType(position)
    }

    companion object {
        const val TYPE_FIXED = 1
        const val TYPE_DIVIDER = 2
        const val TYPE_EXPAND = 3
        const val TYPE_ADD = 4
        const val TYPE_FIXED_PLACEHOLDER = 5
        const val TYPE_EXPAND_PLACEHOLDER = 6
    }
}
