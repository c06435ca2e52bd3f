package com.alibaba.taurus.lightapp.nav

import android.content.Intent
import android.net.Uri
import unnamed.AppContextHolder

/** Opens a light-app link with the app's own view intent. */
object LightAppNavigator {
    var lastOpened: String? = null
        private set

    fun open(url: String) {
        lastOpened = url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getContext()?.let { ctx ->
            intent.setPackage(ctx.packageName)
            if (intent.resolveActivity(ctx.packageManager) != null) ctx.startActivity(intent)
        }
    }
}
