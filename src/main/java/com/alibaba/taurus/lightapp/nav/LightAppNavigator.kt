package com.alibaba.taurus.lightapp.nav

import android.content.Intent
import android.net.Uri
import unnamed.AppContextHolder
import unnamed.ServiceLocator2
import unnamed.UrlOpener

/** Opens a light-app link: web links in the app's web container, others with the app's own view intent. */
object LightAppNavigator {
    var lastOpened: String? = null
        private set

    fun open(url: String) {
        lastOpened = url
        val scheme = Uri.parse(url).scheme
        if (scheme == "http" || scheme == "https") {
            ServiceLocator2.get(UrlOpener::class.java)?.open(url)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getContext()?.let { ctx ->
            intent.setPackage(ctx.packageName)
            if (intent.resolveActivity(ctx.packageManager) != null) ctx.startActivity(intent)
        }
    }
}
