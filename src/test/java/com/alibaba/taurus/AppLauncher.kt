/*
 * Runs the app's entry activity inside Robolectric and dumps its visible state to standard output.
 * The activity class comes either from the launch.activity system property or from the package's
 * launch intent, and is loaded by name. The activity is then built through setup() and the main
 * looper is drained. After that the view tree is printed depth-first, followed by whatever
 * activity it asked to start next.
 */
package com.alibaba.taurus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start command (`mvn -q test -Plaunch`): starts the manifest's launcher activity, or the one
 * named by -Dlaunch.activity, under Robolectric, prints its screen and the next activity it started.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // An unset property becomes an empty string, which selects the manifest's launch intent
        // instead.
        val name = System.getProperty("launch.activity").orEmpty()
        val intent = if (name.isNotEmpty()) Intent().setClassName(app, name)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("Application: ${app.javaClass.name}")
        println("Started: ${type.name}")
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Draining the main looper runs work posted during setup, so the printed title, views and
        // started activity include its effects.
        shadowOf(Looper.getMainLooper()).idle()
        println("Title: ${activity.title}")
        print(activity.window.decorView, "")
        if (activity.isFinishing) println("(finishing)")
        // nextStartedActivity removes and returns the oldest intent recorded on the application's
        // shadow, or null when nothing was started.
        val next = shadowOf(app).nextStartedActivity
        // Prints the target class for an explicit intent, the intent itself when it has no
        // component, and "none" when there was no start.
        println("Next activity: ${next?.component?.className ?: next?.toString() ?: "none"}")
    }

    /**
     * An invisible or gone view is skipped along with its whole subtree; each nesting level adds
     * two spaces of indent.
     */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // A view id with no resource entry name makes getResourceEntryName throw, and runCatching
        // then prints the view without an id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
