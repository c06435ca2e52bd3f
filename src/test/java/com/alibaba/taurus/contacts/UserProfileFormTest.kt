/*
 * Drives UserProfileActivity end to end against in-memory servers: InMemoryProfileServer supplies
 * the form as groups of items, and the org, relation and contact status servers and
 * IdentityVerifier answer what the rows ask for. Each test stores a profile for s1 with the item
 * and group helpers, opens the page through open, which also idles the main looper, then clicks
 * rows and checks views, toasts, the clipboard or the next started activity. All servers are
 * shared stores, so tearDown clears them and cancels any pending identity check.
 */
package com.alibaba.taurus.contacts

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean
import com.alibaba.taurus.user.kit.contact.OrganizationListActivity
import com.alibaba.taurus.user.kit.profile.ChangePhoneActivity
import com.alibaba.taurus.user.kit.profile.ProfileEditTextActivity
import com.alibaba.taurus.user.kit.profile.ProfileSubFormActivity
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.dinggov.ui.components.SettingItemView
import unnamed.ContactStatusServer
import unnamed.IdentityVerifier
import unnamed.InMemoryOrgServer
import unnamed.InMemoryRelationServer
import unnamed.InMemoryProfileServer
import unnamed.LoginManager
import unnamed.R

/** The profile page fetches the profile server's form, renders its rows and opens their pages. */
@RunWith(RobolectricTestRunner::class)
class UserProfileFormTest {

    @After
    fun tearDown() {
        InMemoryProfileServer.clear()
        InMemoryOrgServer.clear()
        InMemoryRelationServer.clear()
        ContactStatusServer.clear()
        IdentityVerifier.cancel()
    }

    /**
     * Builds one form row: itemCode picks the row kind, itemsExt carries its JSON options, and
     * enable defaults to true.
     */
    private fun item(code: String, title: String?, value: String?, ext: String? = null, enable: Boolean = true) =
        ProfileUserData.ItemInfoBean().apply {
            itemCode = code
            itemTitle = title
            itemValue = value
            itemsExt = ext
            this.enable = enable
        }

    /**
     * Groups rows under an optional title; expandSize is passed to the group as given.
     */
    private fun group(title: String?, expandSize: Int, vararg items: ProfileUserData.ItemInfoBean) =
        ProfileUserData.GroupInfoBean().apply {
            groupTitle = title
            this.expandSize = expandSize
            itemModels = items.toList()
        }

    /**
     * Opens the page for staffId and idles the main looper so the fetched form is rendered before
     * the test reads it.
     */
    private fun open(staffId: String): UserProfileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileActivity::class.java).putExtra("staffId", staffId)
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Every profile in these tests belongs to account s1.
     */
    private fun profile(vararg groups: ProfileUserData.GroupInfoBean) = ProfileUserData().apply {
        groupInfo = groups.toList()
        userInfo = UserBean().apply { vieweeAccountId = "s1" }
    }

    @Test
    fun profilePageShowsTheServersRowsAndMenu() {
        // Two groups: one with two detailText rows, one with a menu item whose itemGroupExt is an
        // empty JSON object.
        InMemoryProfileServer.putProfile("s1", profile(
            group(null, 0, item("detailText", "Name", "Ann"), item("detailText", "Unit", "HQ")),
            group(null, 0, item("menu", "More", null).apply { itemGroupExt = "{}" })))

        val activity = open("s1")

        val rows = activity.findViewById<ViewGroup>(R.id.form_recycler)
        assertEquals(2, rows.childCount)
        assertEquals("Ann", rows.getChildAt(0).findViewById<TextView>(R.id.desc).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.item_menu).visibility)
        // The loading view must be gone once the form has arrived, and a click on the menu opens
        // ProfileSubFormActivity.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_loading_view).visibility)
        activity.findViewById<View>(R.id.item_menu).performClick()
        assertEquals(ProfileSubFormActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownStaffShowsNoRows() {
        // No profile is stored for nobody, so the page shows no rows, hides the menu and shows the
        // server's error text as a toast.
        val activity = open("nobody")

        assertEquals(0, activity.findViewById<ViewGroup>(R.id.form_recycler).childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.item_menu).visibility)
        assertEquals("no such user: nobody", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun numberRowOffersCallAndCopy() {
        // itemsExt enables both phone and copy, so the row's sheet offers two entries.
        InMemoryProfileServer.putProfile("s1", profile(
            group(null, 0, item("detailNumber", "Phone", "123", "{\"enablePhone\":true,\"enableCopy\":true}"))))
        val activity = open("s1")

        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()
        val sheet = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(sheet)
        assertEquals(2, sheet.listView.adapter.count)
        // Entry 1 of the sheet puts 123 on the clipboard.
        shadowOf(sheet).clickOnItem(1)

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun editTextRowShowsPlaceholderAndPromptWhenLocked() {
        // The first editText has an empty value and shows the edit_empty_value text; the second is
        // disabled and carries promptInfo no.
        InMemoryProfileServer.putProfile("s1", profile(
            group(null, 0, item("editText", "Memo", ""), item("editText", "Code", "x", "{\"promptInfo\":\"no\"}", enable = false))))
        val activity = open("s1")
        val rows = activity.findViewById<ViewGroup>(R.id.form_recycler)

        assertEquals(activity.getString(R.string.edit_empty_value), rows.getChildAt(0).findViewById<TextView>(R.id.tv_explain).text.toString())
        rows.getChildAt(0).performClick()
        // The started intent is fed to a real ProfileEditTextActivity to check that it takes the
        // row's title.
        val editor = Robolectric.buildActivity(ProfileEditTextActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        assertEquals("Memo", editor.title.toString())
        rows.getChildAt(1).performClick()
        // Clicking the disabled row shows its promptInfo text as a toast.
        assertEquals("no", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun expandableGroupShowsItsFirstRowsThenAll() {
        // Five rows in a titled group with expandSize 3.
        val rows = (1..5).map { item("detailText", "R$it", "v$it") }.toTypedArray()
        InMemoryProfileServer.putProfile("s1", profile(group("Jobs", 3, *rows)))
        val activity = open("s1")

        // The titled group is one row of the outer list with its own nested form_recycler.
        val nested = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).findViewById<ViewGroup>(R.id.form_recycler)
        assertEquals(5, nested.childCount)
        // Clicking the last of the five children grows the nested list to six and records
        // DynamicExpandContainer as true in the page extras.
        nested.getChildAt(4).performClick()

        assertEquals(6, nested.childCount)
        assertTrue(activity.getPageExtras().getBoolean("DynamicExpandContainer"))
    }

    @Test
    fun unitRowAsksTheServerForTheUnitsOrganisations() {
        // The signed-in account u1 goes into the org request as userId.
        LoginManager.getInstance().accountId = "u1"
        InMemoryOrgServer.putOrganizations("o1", listOf(Organization().apply { code = "o2"; name = "Dept" }))
        // organizationCode o1 in itemsExt selects what the org server is asked for when the unit
        // row is clicked.
        InMemoryProfileServer.putProfile("s1", profile(
            group(null, 0, item("orgText", "Unit", "HQ", "{\"organizationCode\":\"o1\"}").apply { itemValueCode = "unit" })))
        val activity = open("s1")

        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()

        // Exactly one request, with userId, organizationCode and includeSelf true as string
        // values.
        assertEquals(listOf(mapOf("userId" to "u1", "organizationCode" to "o1", "includeSelf" to "true")), InMemoryOrgServer.requests)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(OrganizationListActivity::class.java.name, page.component!!.className)
        // The next page gets the server's list as a serializable extra; o1 maps to the single
        // Dept.
        assertEquals("Dept", ((page.getSerializableExtra("organizations") as List<*>).single() as Organization).name)
    }

    @Test
    fun unknownUnitShowsTheServersError() {
        // zz is not stored on the org server, so the click shows the server's error text as a
        // toast.
        InMemoryProfileServer.putProfile("s1", profile(
            group(null, 0, item("orgText", "Unit", "HQ", "{\"organizationCode\":\"zz\"}").apply { itemValueCode = "unit" })))
        val activity = open("s1")

        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()

        assertEquals("no such organization: zz", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun specialAttentionSwitchAsksTheServer() {
        // The accountId in itemsExt is the account the relation server is asked about when the
        // switch is turned on.
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0,
            item("commonSwitch", "Special attention", "false", "{\"accountId\":\"a\"}").apply { itemValueCode = "specialAttentionOption" })))
        val activity = open("s1")

        // The click goes to child 1 of the SettingItemView found in the first row.
        val switchRow = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0)
            .findViewById<SettingItemView>(R.id.btn_concern_mode_setting)
        (switchRow.getChildAt(1) as View).performClick()

        // One addSpecialAttention call for a, a stored in attentions, and the success string shown
        // as a toast.
        assertEquals(listOf("addSpecialAttention:a"), InMemoryRelationServer.calls)
        assertTrue("a" in InMemoryRelationServer.attentions)
        assertEquals(activity.getString(R.string.item_concern_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedSpecialAttentionTurnsTheSwitchBackOff() {
        // The row's accountId equals the signed-in account me, and the relation server refuses
        // that.
        LoginManager.getInstance().accountId = "me"
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0,
            item("commonSwitch", "Special attention", "false", "{\"accountId\":\"me\"}").apply { itemValueCode = "specialAttentionOption" })))
        val activity = open("s1")
        val switchRow = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0)
            .findViewById<SettingItemView>(R.id.btn_concern_mode_setting)

        (switchRow.getChildAt(1) as View).performClick()

        // The switch is read again from the first row after the refusal; it must be off and the
        // server's refusal text shown.
        val again = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0)
            .findViewById<SettingItemView>(R.id.btn_concern_mode_setting)
        assertTrue(!again.isBtnChecked())
        assertEquals("not allowed for yourself", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sensitivePhoneShowsTheServersNumberAndCopySheet() {
        // The full number 138 is stored under tenant t and employee e from itemsExt, while the row
        // starts with the masked value 1**.
        ContactStatusServer.putPhone("t", "e", "138")
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0,
            item("sensitivePhone", "Phone", "1**", "{\"tenantId\":\"t\",\"employeeCode\":\"e\",\"cellphoneAreaCode\":\"86\",\"enableCopy\":true}")
                .apply { itemValueCode = "cellphoneNumber" })))
        val activity = open("s1")
        val row = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0)

        // One click replaces the masked value with 138, turns the action text into phone_hide and
        // opens a copy sheet.
        row.performClick()

        assertEquals("138", row.findViewById<TextView>(R.id.desc).text.toString())
        assertEquals(activity.getString(R.string.phone_hide), row.findViewById<TextView>(R.id.action).text.toString())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying joins area code 86 and the number as +86-138.
        assertEquals("+86-138", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Clicking the action again brings back the masked 1**.
        row.findViewById<View>(R.id.action).performClick()
        assertEquals("1**", row.findViewById<TextView>(R.id.desc).text.toString())
    }

    @Test
    fun unknownPhoneShowsTheServersError() {
        // Employee x has no stored phone, so the click shows no phone for x.
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0,
            item("sensitivePhone", "Phone", "1**", "{\"tenantId\":\"t\",\"employeeCode\":\"x\"}").apply { itemValueCode = "cellphoneNumber" })))
        val activity = open("s1")

        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()

        assertEquals("no phone for x", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun secretRowWithoutPropertyCodesShowsTheDecryptFailure() {
        // itemsExt has tenant and employee but no property codes, so the click ends in the
        // user_get_common_decrypt_fail toast.
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0,
            item("editCommonSecret", "Card", "x", "{\"tenantId\":\"t\",\"employeeCode\":\"e\"}"))))
        val activity = open("s1")

        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()

        assertEquals(activity.getString(R.string.user_get_common_decrypt_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changingThePhoneAsksForIdentityFirst() {
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0, item("editCellPhoneNo", "Phone", "138"))))
        val activity = open("s1")

        // The click starts identity verification before any page opens.
        activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0).performClick()

        assertTrue(IdentityVerifier.isVerifying())
        // Finishing with ticket t ends verification and starts ChangePhoneActivity with t as
        // flow_ticket.
        IdentityVerifier.finish("t")
        assertTrue(!IdentityVerifier.isVerifying())
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChangePhoneActivity::class.java.name, page.component!!.className)
        assertEquals("t", page.getStringExtra("flow_ticket"))
    }

    @Test
    fun headerShowsTheVieweesNameAndJob() {
        // profileHeader reads name, main job and userState from itemsExt; userState is itself JSON
        // inside a string, hence the double escaping.
        InMemoryProfileServer.putProfile("s1", profile(group(null, 0, item("profileHeader", null, null,
            "{\"vieweeDisplayName\":\"Ann\",\"vieweeMainJobLine\":\"Dev\",\"vieweeAccountId\":\"s1\",\"userState\":\"{\\\"enable\\\":false}\"}"))))
        val activity = open("s1")
        val header = activity.findViewById<ViewGroup>(R.id.form_recycler).getChildAt(0)

        assertEquals("Ann", header.findViewById<TextView>(R.id.header_name).text.toString())
        // The unit text carries two spaces after Dev.
        assertEquals("Dev  ", header.findViewById<TextView>(R.id.header_unit).text.toString())
        // userState with enable false keeps status_area hidden.
        assertEquals(View.GONE, header.findViewById<View>(R.id.status_area).visibility)
    }
}
