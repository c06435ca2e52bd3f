package unnamed

import android.app.Activity
import android.app.AlertDialog

/**
 * A guide of steps shown one after another over a screen; each step whose target view is found
 * shows its title and text until the user goes on.
 */
class GuideFlow private constructor(private val steps: List<GuideStep>, private val cancelable: Boolean) {

    fun show(activity: Activity) = showFrom(activity, 0)

    private fun showFrom(activity: Activity, from: Int) {
        if (activity.isFinishing) return
        val root = activity.window.decorView
        val next = (from until steps.size).firstOrNull { steps[it].finder.findTarget(root) != null } ?: return
        val step = steps[next]
        AlertDialog.Builder(activity)
            .setTitle(step.title)
            .setMessage(step.content)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                showFrom(activity, next + 1)
            }
            .show()
    }

    class Builder {
        private val steps = ArrayList<GuideStep>()
        private var cancelable = true

        fun addStep(step: GuideStep) = apply { steps.add(step) }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun build() = GuideFlow(steps.sortedBy { it.index }, cancelable)
    }
}
