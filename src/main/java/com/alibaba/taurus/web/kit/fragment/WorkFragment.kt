/*
 * Lists the signed-in account's apps as tappable text rows in a vertical layout, built in
 * onCreateView and rebuilt by refresh. Items come from the account's cached navigator, or the
 * default one when no cache is found, and only items with an app id or a url are kept. A tap
 * creates a navigator processor for the item. Items whose processor gives no fragment are launched
 * by the processor, the others open their url through UrlOpener, and the processor is released on
 * both paths.
 */
package com.alibaba.taurus.web.kit.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.taurus.R
import unnamed.LoginManager
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorRepository
import unnamed.ServiceLocator2
import unnamed.TitleResolver
import unnamed.UrlOpener
import unnamed.toNavigatorItemDataList
import unnamed.toNavigatorProcessorModel

/** The work tab: the user's apps (the navigator's mini-app and web items); a tap opens one. */
class WorkFragment : Fragment() {
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        refresh()
        return list!!
    }

    /** Reloads the user's apps. */
    fun refresh() {
        // Before the view exists, refresh does nothing.
        val list = list ?: return
        // Old rows are removed so that repeated refreshes do not duplicate apps.
        list.removeAllViews()
        val repository = NavigatorRepository()
        val data = repository.loadCachedNavigator(LoginManager.getInstance().accountId ?: "") ?: repository.loadDefaultNavigator()
        val apps = data.toNavigatorItemDataList().filter { it.appId != null || it.url != null }
        if (apps.isEmpty()) {
            list.addView(TextView(list.context).apply { setText(R.string.work_no_app) })
        }
        apps.forEach { item ->
            list.addView(TextView(list.context).apply {
                text = TitleResolver.resolveTitle(item.id, item.name)
                // Padding is given in raw pixels.
                setPadding(40, 40, 40, 40)
                setOnClickListener {
                    // A mini app or web link opens itself; a web tab's page opens in the web container.
                    val processor = NavigatorProcessorFactories.create(item.toNavigatorProcessorModel()) ?: return@setOnClickListener
                    // The fragment is only checked for presence to choose the path.
                    if (processor.createFragment() == null) {
                        processor.prepare(context)
                    } else {
                        item.url?.let { ServiceLocator2.get(UrlOpener::class.java)?.open(it) }
                    }
                    processor.release()
                }
            })
        }
    }
}
