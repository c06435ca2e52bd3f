/*
 * Adds the view of a SearchPluginManager, created along with the holder, to the root, one manager
 * per instance. All instances share one holder state through the companion.
 */
package unnamed

import android.view.ViewGroup

class SessionSearchHeaderHolder(host: SessionHeaderHost) : HeaderItem() {
    companion object{
        private val sharedHolderState = SessionHeaderState()
    }

    private val searchPluginManager = SearchPluginManager(host.activity)

    override fun getLayoutId(): Int = AppResources.Layout.layout_session_custom_header

    override fun getHolderState(): SessionHeaderState = sharedHolderState

    override fun setUp() {
        (rootView as ViewGroup).addView(searchPluginManager.view)
    }

    override fun tearDown() {
    }
}
