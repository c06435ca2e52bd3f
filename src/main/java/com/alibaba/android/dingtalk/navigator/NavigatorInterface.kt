/*
 * Declares navigation operations as abstract methods for an implementation to supply: home
 * activity settings, URL routing, and opening the home, file and web view pages. Callers get that
 * implementation through `getInterfaceImpl`, which looks it up by class in `ServiceLocator`.
 */
package com.alibaba.android.dingtalk.navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import unnamed.InterfaceBase
import unnamed.ServiceLocator

abstract class NavigatorInterface : InterfaceBase() {
    abstract fun setHomeActivityName(activityName : String)

    abstract fun setHomeActivitySchemeUri(scheme: String)

    /**
     * 从url跳转
     */
    abstract fun navigateFromUrl(activity: Activity, uri: Uri, intent: Intent): Int

    abstract fun navigateFromUrlInternally(activity: Activity, uri: Uri, bundle: Bundle)

    abstract fun nav2HomePage(context: Activity, extras: Bundle)

    abstract fun nav2FilePage(activity: Activity, pkgName: String, targetAction: String, maxSelection: Int)

    abstract fun getHomeActivitySchemeUri(): String

    abstract fun nav2WebViewPage(activity: Activity, bundle: Bundle)

    /**
     * 若跳转url同app内某跳点的页面匹配，则跳转到对应页面
     */
    abstract fun navigateToNativeFromUrlIfMatch(activity: Activity, uri: Uri, intent: Intent): Boolean

    companion object {
        @JvmStatic
        fun getInterfaceImpl(): NavigatorInterface {
            // The lookup result is cast to `NavigatorInterface`, so a null or differently typed
            // registration throws at this cast.
            return ServiceLocator.get().get(NavigatorInterface::class.java) as NavigatorInterface
        }
    }
}
