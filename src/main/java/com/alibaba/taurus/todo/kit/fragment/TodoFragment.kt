package com.alibaba.taurus.todo.kit.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.R
import unnamed.TodoFragmentStatePagerAdapter

/** The schedule tab: a pager of the schedule pages. */
class TodoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_todo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(R.id.todo_view_pager).adapter = TodoFragmentStatePagerAdapter(childFragmentManager)
    }
}
