package unnamed

import android.view.ViewGroup

class SessionLoginHeaderHolder(private val host: SessionHeaderHost) : HeaderItem() {

    override fun getLayoutId(): Int = AppResources.Layout.layout_session_custom_header

    private val holderState = SessionHeaderState()
    override fun getHolderState(): SessionHeaderState = holderState

    private var loginBanner: SessionLoginBanner? = null

    /**
     * Each call builds a new banner in place of the one a previous call added.
     */
    override fun setUp() {
        loginBanner?.let { (rootView as ViewGroup).removeView(it.view) }
        loginBanner = SessionLoginBanner(host.activity)
        (rootView as ViewGroup).addView(loginBanner!!.view)
    }

    override fun tearDown() {
    }

    /**
     * Does nothing if setUp has not run yet.
     */
    override fun onPause() {
        loginBanner?.onPause()
    }
}
