/*
 * Shares plain text through a system chooser built from explicit ACTION_SEND intents. The intents
 * come either from every default-matching text handler, or from one target package, optionally
 * narrowed to one activity. Registered PackageListeners that report preferredTarget as installed
 * get onPackageAdded just before the chooser is launched and onPackageRemoved right after.
 */
package com.alibaba.taurus.share.impl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import kotlin.ExperimentalStdlibApi
import unnamed.AppResources2
import unnamed.PackageListener
import unnamed.SystemShareService

class SystemShareServiceImpl(private val context: Context) : SystemShareService {
    /**
     * Listeners are kept in registration order, and a listener registered twice is notified twice.
     */
    private val interceptors = ArrayList<PackageListener>()

    @ExperimentalStdlibApi
    override fun setPreferredTarget(text: String, preferredTarget: String?) {
        val resolveActivities = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }, PackageManager.MATCH_DEFAULT_ONLY)
        // With no handler there is no chooser, which also keeps startChooser's empty-list
        // exception from firing.
        if (resolveActivities.isNullOrEmpty()) {
            return
        }
        resolveActivities.map {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                setClassName(it.activityInfo.packageName, it.activityInfo.name)
            }
        }.apply {
            startChooser(this, null, preferredTarget)
        }
    }

    @ExperimentalStdlibApi
    override fun recordShare(target: String, text: String, preferredTarget: String?) {
        createTargetIntents(target, "text/plain").apply {
            // An unknown or non-matching target silently opens nothing.
            if (isNotEmpty()) {
                forEach {
                    it.putExtra(Intent.EXTRA_TEXT, text)
                }
                startChooser(this, null, preferredTarget)
            }
        }
    }

    @ExperimentalStdlibApi
    private fun startChooser(intents: List<Intent>, title: String?, preferredTarget: String?) {
        // Both callers return early when there are no intents, so this precondition holds for
        // them.
        if (intents.isEmpty()) {
            throw IllegalArgumentException("intents can not be empty")
        }
        val mutableIntents = intents.toMutableList()

        // the first intent is the chooser's target, the rest are offered as initial intents
        val shareIntent = Intent.createChooser(mutableIntents.removeFirst(), title
                ?: context.getString(AppResources2.Strings.system_share_chooser_title))
        // Three intents give one chooser target plus two initial intents; a single intent adds no
        // EXTRA_INITIAL_INTENTS.
        if (mutableIntents.isNotEmpty()) {
            shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, mutableIntents.toTypedArray())
        }
        // Only listeners whose isPackageInstalled accepts preferredTarget are notified; a null
        // target notifies none.
        val targetInterceptors = if (preferredTarget != null) {
            val intercepts = mutableListOf<PackageListener>()
            for( i in interceptors){
                if(i.isPackageInstalled(preferredTarget)){
                    intercepts.add(i)
                }
            }
            intercepts
        } else {
            emptyList()
        }
        preferredTarget?.apply {
            // Listeners receive the caller's original list, including the intent that became the
            // chooser's target.
            targetInterceptors.forEach { it.onPackageAdded(this, intents) }
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the
        // flag is set here only for an Application context.
        if (context is Application) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(shareIntent)
        // startActivity returns without waiting for the user's pick, so this runs as soon as the
        // launch is requested.
        preferredTarget?.apply {
            targetInterceptors.forEach { it.onPackageRemoved(this, intents) }
        }
    }

    //检查目标应用是否能处理该类型的分享
    override fun hasPreferredTarget(target: String, mineType: String): Boolean {
        // Builds the same intents recordShare uses, so true here means recordShare would open a
        // chooser for this target and type.
        return createTargetIntents(target, mineType).isNotEmpty()
    }

    override fun queryShareTargets(mineType: String): List<ResolveInfo> {
        // Uses flag 0, unlike the MATCH_DEFAULT_ONLY query in setPreferredTarget.
        return context.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND, null).apply {
            type = mineType
        }, 0)
    }

    // target is "packageName" or "packageName#activityName"
    private fun createTargetIntents(target: String, mimeType: String): List<Intent> {
        // For example, "com.a#com.a.Share" gives package com.a and only that class, while "com.a"
        // takes every matching activity of com.a; text after a second "#" is ignored.
        val targetInfo = target.split("#")
        val packageName = targetInfo[0]
        val className = if (targetInfo.size > 1) targetInfo[1] else null
        val resolveInfos = context.packageManager.queryIntentActivities(
                Intent(Intent.ACTION_SEND).apply { type = mimeType },
                0
        )
        val intents = ArrayList<Intent>()
        if (resolveInfos.isNotEmpty()) {
            for (info in resolveInfos) {
                if (packageName == info.activityInfo.packageName &&
                        (className == null || className == info.activityInfo.name)
                ) {
                    intents.add(
                            Intent(Intent.ACTION_SEND).apply {
                                type = mimeType
                                setClassName(info.activityInfo.packageName, info.activityInfo.name)
                            }
                    )
                }
            }
        }
        return intents
    }

    override fun registerListener(interceptor: PackageListener) {
        interceptors.add(interceptor)
    }

}
