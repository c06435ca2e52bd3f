/*
 * Opens pages for the app by routing URIs through Router, launching the home class by name, or
 * resolving an explicit intent. The home class name and scheme are mutable state, set through the
 * setters and read later.
 */
package com.alibaba.android.dingtalk.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import unnamed.Router

/** The app's navigator: URLs and pages are opened through the Router. */
class NavigatorInterfaceImpl : NavigatorInterface() {
    /**
     * Used by nav2HomePage through setClassName with the caller's context, so it must name an
     * activity class that context's package can start.
     */
    private var homeActivityName = "com.alibaba.taurus.activity.HomeActivity"
    /**
     * Only stored and returned here; no navigation in this class reads it.
     */
    private var homeSchemeUri = ""

    override fun setHomeActivityName(activityName: String) {
        homeActivityName = activityName
    }

    override fun setHomeActivitySchemeUri(scheme: String) {
        homeSchemeUri = scheme
    }

    override fun getHomeActivitySchemeUri(): String = homeSchemeUri

    /** 0 when a page was started for the URL, -1 otherwise. */
    override fun navigateFromUrl(activity: Activity, uri: Uri, intent: Intent): Int {
        val postcard = Router.get().route(uri)
        // An intent with no extras adds nothing to the postcard.
        intent.extras?.let { postcard.with(it) }
        // Any non-null result of navigation counts as started and yields 0.
        return if (postcard.navigation(activity) != null) 0 else -1
    }

    override fun navigateFromUrlInternally(activity: Activity, uri: Uri, bundle: Bundle) {
        Router.get().route(uri).with(bundle).navigation(activity)
    }

    override fun nav2HomePage(context: Activity, extras: Bundle) {
        context.startActivity(Intent().setClassName(context, homeActivityName).putExtras(extras))
    }

    override fun nav2FilePage(activity: Activity, pkgName: String, targetAction: String, maxSelection: Int) {
        val intent = Intent(targetAction).setPackage(pkgName).putExtra("max_selection", maxSelection)
        // The resolve check avoids ActivityNotFoundException when no activity in pkgName handles
        // targetAction; in that case nothing is shown.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    override fun nav2WebViewPage(activity: Activity, bundle: Bundle) {
        // A bundle without "url" opens nothing. Otherwise the whole bundle, url included, goes
        // along as extras.
        val url = bundle.getString("url") ?: return
        Router.get().route(Uri.parse(url)).with(bundle).navigation(activity)
    }

    override fun navigateToNativeFromUrlIfMatch(activity: Activity, uri: Uri, intent: Intent): Boolean {
        val match = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        // Routes only when this app's own package has an activity for ACTION_VIEW on the URI;
        // otherwise it returns false without routing.
        if (activity.packageManager.queryIntentActivities(match, 0).isEmpty()) return false
        return navigateFromUrl(activity, uri, intent) == 0
    }
}
