/*
 * Shows an hour wheel and a minute wheel and keeps one Calendar in step with them. The factory
 * create stores the starting Calendar in the arguments, and onCreate reads it back or falls back
 * to the current time. onCreateView then binds both wheels to that Calendar. Each wheel selection
 * writes its position into the Calendar's hour or minute field and hands that same Calendar
 * instance to listener.
 */
package com.alibaba.taurus.uikit.datepicker

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.taurus.uikit.widget.wheelview.BaseWheelAdapter
import com.alibaba.taurus.uikit.widget.wheelview.WheelView
import java.util.Calendar
import unnamed.R

/**
 * 时分选择控件碎片
 */
class HourAndMinuteSelectFragment : Fragment() {

    /**
     * Callback for wheel changes. The argument is the fragment's own selectedCalendar, so a
     * receiver that keeps it without copying will see later changes.
     */
    interface OnTimeSelectedListener {

        fun onTimeSelected(calendar: Calendar)
    }

    /**
     * Set in onCreate only when arguments exist. create always supplies a Bundle; a fragment built
     * any other way would fail with an uninitialized-property error in onCreateView.
     */
    private lateinit var selectedCalendar: Calendar

    private lateinit var hourWheel: WheelView

    private lateinit var minWheel: WheelView

    /**
     * Optional. While null, wheel changes still update selectedCalendar, but nobody is notified.
     */
    var listener: OnTimeSelectedListener? =null

    private val hourAdapter = HourAdapter()

    private val minuteAdapter = MinuteAdapter()

    companion object Factory {

        @JvmStatic
        fun create(calendar:Calendar?): HourAndMinuteSelectFragment {
            val fragment = HourAndMinuteSelectFragment()
            val bundle = Bundle()
            if (null!=calendar){
                bundle.putSerializable("default", calendar)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        arguments?.let {
            // An absent or null value falls back to Calendar.getInstance().
            selectedCalendar = arguments.getSerializable("default") as Calendar? ?: Calendar.getInstance()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_hour_minute_select, container, false)
        hourWheel = inflate.findViewById(R.id.wheel_hour) as WheelView
        minWheel = inflate.findViewById(R.id.wheel_minute) as WheelView

        hourWheel.setAdapter(hourAdapter)
        // Wheel positions map directly to values: position 0 is hour 0 and position 23 is hour 23,
        // so HOUR_OF_DAY serves as the index.
        hourWheel.setSelection(selectedCalendar.get(Calendar.HOUR_OF_DAY))
        hourWheel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the hour field changes; the date, minute and seconds keep whatever the
                // Calendar already held.
                selectedCalendar.set(Calendar.HOUR_OF_DAY, position)
                listener?.onTimeSelected(selectedCalendar)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        minWheel.setAdapter(minuteAdapter)
        // As with hours, the position equals the minute, so position 30 selects minute 30.
        minWheel.setSelection(selectedCalendar.get(Calendar.MINUTE))
        minWheel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCalendar.set(Calendar.MINUTE, position)
                listener?.onTimeSelected(selectedCalendar)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        return inflate
    }

    /**
     * Shared base for the two numeric wheels. Items carry no data object and their id is the
     * position, because getView derives the displayed number from the position alone.
     */
    private abstract class NumberWheelAdapter : BaseWheelAdapter() {
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    private class HourAdapter : NumberWheelAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when given. The label is zero-padded to two digits, so position 7
            // shows 07 and position 15 shows 15.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_hour_time_picker, parent, false)
            (view.findViewById(R.id.text_hour) as TextView).text = if (position < 10) "0$position" else "$position"
            return view
        }

        override fun getCount(): Int {
            // One row per hour of a 24-hour day, matching HOUR_OF_DAY values 0 through 23.
            return 24
        }

        override fun isEnabled(position: Int): Boolean {
            return false
        }

        /**
         * Returns convertView if present. Otherwise it inflates a fresh hour item and, when the
         * root is a ViewGroup, removes its children, giving a blank row built from the same
         * layout.
         */
        override fun getEmptyView(convertView: View?, parent: ViewGroup): View {
            if (null!=convertView){
                return convertView
            }
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_hour_time_picker, parent, false)
            if (inflate is ViewGroup){
                inflate.removeAllViews()
            }
            return inflate
        }

        override fun updateItemState(selectedIndex: Int, index: Int, view: View) {
            (view.findViewById(R.id.text_hour) as TextView).isSelected = 1 == index
        }
    }

    private class MinuteAdapter : NumberWheelAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_minute_time_picker, parent, false)
            (view.findViewById(R.id.text_min) as TextView).text = if (position < 10) "0$position" else "$position"
            return view
        }

        override fun getCount(): Int {
            // One row per minute, 0 through 59, matching Calendar.MINUTE.
            return 60
        }

        override fun isEnabled(position: Int): Boolean {
            return false
        }

        override fun getEmptyView(convertView: View?, parent: ViewGroup): View {
            if (null!=convertView){
                return convertView
            }
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_minute_time_picker, parent, false)
            if (inflate is ViewGroup){
                inflate.removeAllViews()
            }
            return inflate
        }

        override fun updateItemState(selectedIndex: Int, index: Int, view: View) {
            (view.findViewById(R.id.text_min) as TextView).isSelected = 1 == index
        }
    }


    private var cachedViews:HashMap<*,*>?=null

    fun clearCachedViews(){
        cachedViews?.clear()
    }

    /**
     * selectedCalendar and listener outlive the view, so a re-created view reopens the wheels at
     * the last chosen hour and minute.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
