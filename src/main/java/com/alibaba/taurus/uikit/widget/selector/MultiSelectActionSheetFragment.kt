/*
 * Shows a list of MultiSelectItem rows in an action sheet with a toolbar, rendered by
 * MultiSelectAdapter. The items arrive through newInstance arguments, or through the saved state
 * after recreation, and onCreate puts them into dataList. onCreateView hands dataList to the
 * adapter and forwards the adapter's selection changes to dataChangeListener. Toolbar confirm
 * passes dataList to confirmListener and then dismisses. Toolbar cancel and dialog cancel both
 * notify the base class's cancel listener.
 */
package com.alibaba.taurus.uikit.widget.selector

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.taurus.uikit.actionsheet.TaurusActionSheetFragment
import com.alibaba.taurus.uikit.datepicker.TaurusActionSheetToolbar
import com.alibaba.taurus.uikit.widget.TaurusDividerItemDecoration

import unnamed.MultiSelectAdapter
import unnamed.R
import unnamed.SelectionChangeListener

class MultiSelectActionSheetFragment : TaurusActionSheetFragment() {

    var dataChangeListener: SelectionChangeListener? = null

    lateinit var dataList: List<MultiSelectItem>
    var confirmListener: ConfirmListener? = null
    private lateinit var toolBar: TaurusActionSheetToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is checked first, so after recreation the list comes from
        // onSaveInstanceState rather than from the original arguments.
        if (savedInstanceState != null) {
            dataList = (savedInstanceState.getSerializable("datas") as Array<MultiSelectItem>).toList()
        } else {
            arguments?.let { bundle ->
                dataList = (bundle.getSerializable("datas") as Array<MultiSelectItem>).toList()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_multi_select_actionsheet, container, false)
        val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        val divider = TaurusDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        divider.setDividerDrawable(requireContext().getDrawable(R.drawable.taurus_divider))
        divider.setDrawable(requireContext().getDrawable(R.drawable.taurus_divider)!!)
        divider.setInset(16)
        recyclerView.addItemDecoration(divider)

        // The adapter gets the same list instance that confirm later hands to confirmListener.
        val adapter = MultiSelectAdapter(dataList)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        adapter.setSelectionChangeListener(object : SelectionChangeListener {
            override fun onSelectionChanged(dataList: List<MultiSelectItem>) {
                dataChangeListener?.onSelectionChanged(dataList)
            }
        })
        toolBar = view.findViewById<View>(R.id.tool_bar) as TaurusActionSheetToolbar
        toolBar.setActionListener(object : TaurusActionSheetToolbar.ActionListener {
            override fun onCancel() {
                // Calls the cancel listener directly because dismiss does not route through
                // onCancel.
                getCancelListener()?.onCancel()
                this@MultiSelectActionSheetFragment.dismiss()
            }

            override fun onConfirm() {
                confirmListener?.onConfirm(dataList)
                this@MultiSelectActionSheetFragment.dismiss()
            }

        })
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The list is stored as an array to match the array form that newInstance puts in and
        // onCreate reads back.
        outState.putSerializable("datas", dataList.toTypedArray())
    }

    /**
     * Back press or an outside tap cancels the dialog, and that path reaches the cancel listener
     * here.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        getCancelListener()?.onCancel()
    }

    interface ConfirmListener {
        fun onConfirm(dataList: List<MultiSelectItem>)
    }

    companion object Factory {
        /**
         * Lets Java callers write MultiSelectActionSheetFragment.newInstance without going through
         * the Factory companion.
         */
        @JvmStatic
        fun newInstance(data: Array<MultiSelectItem>): MultiSelectActionSheetFragment {
            val multiSelectActionSheetFragment = MultiSelectActionSheetFragment()
            val bundle = Bundle()
            bundle.putSerializable("datas", data)
            multiSelectActionSheetFragment.arguments = bundle
            return multiSelectActionSheetFragment
        }
    }

}
