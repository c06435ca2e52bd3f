/*
 * Shows a fixed list of areas as a plain list whose rows read name plus code, narrowed by an
 * optional filter, and hands a tapped area to the listener. Set the filter and listener before the
 * view is created, or the list will not reflect them. getAreas applies the filter to AREAS, and
 * onCreateView keeps that result, so a click's position indexes the same list the rows were built
 * from.
 */
package com.alibaba.taurus.uikit.widget.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.taurus.uikit.widget.bean.AreaItem
import java.io.Serializable

/**
 * The list of countries and regions with their area codes; a pick goes to the listener. A filter
 * keeps only the areas it accepts.
 */
class CountryRegionFragment : Fragment() {
    /** Decides which areas are offered; kept in the launching intent, so it is Serializable. */
    interface AreaCodeFilter : Serializable {
        /**
         * Returning true keeps the area in the list.
         */
        fun accept(item: AreaItem): Boolean
    }

    interface OnAreaSelectedListener {
        fun onAreaSelected(item: AreaItem?)
    }

    private var listener: OnAreaSelectedListener? = null
    private var filter: AreaCodeFilter? = null

    fun setOnAreaSelectedListener(listener: OnAreaSelectedListener) {
        this.listener = listener
    }

    fun setAreaCodeFilter(filter: AreaCodeFilter) {
        this.filter = filter
    }

    /**
     * With no filter every area is kept; otherwise AREAS keeps its order and only the rejected
     * entries drop out.
     */
    fun getAreas(): List<AreaItem> = AREAS.filter { filter?.accept(it) ?: true }

    /**
     * Does nothing when no listener is set.
     */
    fun selectArea(item: AreaItem?) {
        listener?.onAreaSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val areas = getAreas()
        val list = ListView(inflater.context)
        // Each row reads like "Hong Kong +852".
        list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1,
            areas.map { "${it.name} +${it.code}" })
        // position indexes the areas captured above, not a fresh getAreas call, so a filter set
        // later cannot shift which area a row maps to.
        list.setOnItemClickListener { _, _, position, _ -> selectArea(areas[position]) }
        return list
    }

    companion object {
        private val AREAS = listOf(
            AreaItem(86, "China"), AreaItem(852, "Hong Kong"), AreaItem(853, "Macao"),
            AreaItem(886, "Taiwan"), AreaItem(1, "United States"), AreaItem(44, "United Kingdom"),
            AreaItem(81, "Japan"), AreaItem(82, "Korea"), AreaItem(65, "Singapore"),
            AreaItem(60, "Malaysia"), AreaItem(49, "Germany"), AreaItem(33, "France")
        )
    }
}
