/*
 * Registers two text/plain send targets in the shadow package manager, shares a link to one chat,
 * and leaves the share dialog through its Other apps button. That click finishes the dialog,
 * reports success, clears ImShareManager's item and starts a chooser built from the installed
 * targets. The same test then checks the system share service's target matching. It also checks
 * that recordShare with an unknown target starts nothing and that a new text share reaches the
 * contact picker again.
 */
package com.alibaba.taurus.scanshare

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.contactselect.ContactSelectActivity
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.contactselect.models.ContactSelectModel
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.share.ShareDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComponentEvent
import unnamed.ConversationManager2
import unnamed.ImShareAdapter
import unnamed.ImShareManager
import unnamed.ShareCallback
import unnamed.ShareViewController
import unnamed.LinkShareContent
import unnamed.TaurusShareManager

/** A link leaves the share dialog through the system share's chooser, which ends the share. */
@RunWith(RobolectricTestRunner::class)
class SystemShareTest {

    @Test
    fun chooserOffersEveryTextTargetAndTargetsAreMatchedByPackageAndActivity() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        for (target in listOf(ComponentName("pkgA", "ActA"), ComponentName("pkgB", "ActB"))) {
            pm.addActivityIfNotPresent(target)
            // Each target needs both an activity entry and a send filter with the default category
            // and the text/plain type. Without them, an implicit text send would not resolve to
            // it.
            pm.addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }
        // A link shared to one chat through the picker; the share dialog's "Other apps" hands it to the system share.
        AppLogin.signIn(7L)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("a16-c1", 2, 3))
        val ended = ArrayList<String>()
        ImShareAdapter().share(LinkShareContent(LinkModel().apply { url = "https://h/a"; title = "A" }), object : ShareCallback {
            override fun onSuccess() { ended.add("success") }
            override fun onError(errorCode: String, errorInfo: String) { ended.add("error") }
            override fun onCancel() { ended.add("cancel") }
        })
        // Discards the picker launch. The selection is dispatched directly below instead of
        // tapping in the picker.
        shadowOf(app).nextStartedActivity
        val picked = listOf(ContactSelectModel().apply { conversation = ConversationManager2.getInstance().getConversation("a16-c1") })
        // Dispatching the select-finish event with the chosen model on the current launcher makes
        // the share dialog the next started activity.
        ContactSelectLauncher.getCurrent()!!.dispatch(ComponentEvent<List<ContactSelectModel>>("EVENT_SELECT_FINISH").apply { contactDomains = picked })
        val dialog = Robolectric.buildActivity(ShareDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val buttons = ArrayList<Button>()
        fun collect(v: View) {
            if (v is Button) buttons.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window.decorView)
        buttons.single { it.text == "Other apps" }.performClick()
        assertTrue(dialog.isFinishing)
        // The share ended as a success: the next outside share starts at the picker again.
        assertEquals(listOf("success"), ended)
        assertNull(ImShareManager.getInstance().shareItem)
        val service = TaurusShareManager.getInstance(app).systemShareService

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS) as Array<Parcelable>
        @Suppress("DEPRECATION")
        val offered = (initial.toList() + chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!)
            .map { (it as Intent).component!!.className }
        // The total is one more than the initial list, which shows the main intent was counted
        // once. containsAll confirms that both registered targets are offered.
        assertEquals(initial.size + 1, offered.size)
        assertTrue(offered.containsAll(listOf("ActA", "ActB")))

        // Targets are keyed as package#activity, so the same package with another activity name
        // does not match.
        assertTrue(service.hasPreferredTarget("pkgA#ActA", "text/plain"))
        assertFalse(service.hasPreferredTarget("pkgA#Other", "text/plain"))

        service.recordShare("none", "hi", null)
        // An unknown target name starts nothing, so no activity is queued.
        assertNull(shadowOf(app).nextStartedActivity)
        Robolectric.buildActivity(ShareDialogActivity::class.java, Intent(app, ShareDialogActivity::class.java)
            .putExtra(ShareViewController.EXTRA_TEXT, "https://example.com/b")).setup()
        // A dialog opened with only text, and no stored share item, sends the user to the contact
        // picker first.
        assertEquals(ContactSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
