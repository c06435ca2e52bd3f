/*
 * Supplies a two-page tab pager of member lists. Page 0 gets sort type 1 and the default title;
 * page 1 gets sort type 2 and the org title. Pages are created lazily from a template fragment,
 * cached in a list and reused, and every request sets the page's sort type again before returning
 * it.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter

import com.alibaba.android.dingtalkbase.widgets.indicator.PagerSlidingTabStrip
import com.alibaba.android.dingtalkim.fragment.ModularMemberFragment

open class MemberPagerAdapter protected constructor() :
    FragmentPagerAdapter(null), PagerSlidingTabStrip.NoticeColorProvider {

    private lateinit var templateFragment: ModularMemberFragment
    private lateinit var mFragments: ArrayList<ModularMemberFragment>

    override fun getItem(position: Int): Fragment {
        return getFragmentAt(position)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            1 -> AppContextProvider.getString(R.string.dt_im_group_members_sort_org)
            else -> AppContextProvider.getString(R.string.dt_im_group_members_sort_default)
        }
    }

    override fun getNoticeColorResId(position: Int): Int {
        return 0
    }

    open fun getFragmentAt(position: Int): ModularMemberFragment {
        // Position 1 maps to sort type 2; every other position, including 0, maps to 1.
        val sortType = if (position == 1) 2 else 1
        return obtainFragment(position).apply {
            memberSorter.setSortType(sortType)
        }
    }

    val fragments: List<ModularMemberFragment>
        get() = mFragments

    // Reuses a created page, otherwise creates a new one of the template's class with its arguments
    private fun obtainFragment(position: Int): ModularMemberFragment {
        // A page is reused by list index and a new one is appended at the end. Index and position
        // therefore agree only when positions are first requested in order, 0 and then 1.
        if (position < mFragments.size) {
            return mFragments[position]
        }

        // newInstance needs the template's class to have a public no-argument constructor; the new
        // page is given the template's arguments.
        val fragment = templateFragment.javaClass.newInstance()!!.apply {
            arguments = templateFragment.arguments
        }
        mFragments.add(fragment)
        return fragment
    }

    companion object
}
