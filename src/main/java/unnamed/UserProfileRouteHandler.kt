/*
 * Handles incoming intents whose data path starts with the user profile action prefix by opening
 * the profile page. A userId query parameter is forwarded as staffId. Priority is a fixed -2.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

object UserProfileRouteHandler : ProcessorInterface {
	override fun canHandle(context: Context, intent: Intent): Boolean {
		return intent.data != null && isUserProfile(intent.data!!)
	}

	override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
		try {
			val uri: Uri = intent.data!!
			val paramNames = uri.queryParameterNames
			// Any query parameters produce a bundle; if none of them is userId, that bundle stays
			// empty, and other parameters are dropped.
			if (paramNames.isNotEmpty()) {
				val bundle = Bundle()
				for (paramName in paramNames) {
					if (paramName == "userId") {
						bundle.putString("staffId", uri.getQueryParameter(paramName))
					}
				}
				Router.getInstance().build("/user/profile.html").with(bundle).navigation()
			} else {
				Router.getInstance().build("/user/profile.html").navigation()
			}
			callback.onResult(true)
		} catch (e: Exception) {
			e.printStackTrace()
			callback.onResult(false)
		}
	}

	override fun priority(): Int = -2

	private fun isUserProfile(uri: Uri): Boolean {
		return StringUtils2.startsWith("/action/user/profile", uri.path, true)
	}
}
