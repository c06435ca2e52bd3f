/*
 * Shows one staff member's profile using three form lists from the ViewModel: the main fields, a
 * single status row and a bottom action bar. Each list has its own FormAdapter and its own
 * container. onCreate wires the adapters and observers once, and every onResume asks the ViewModel
 * to fetch the profile for the intent's staffId. The LiveData observers then push the results into
 * the adapters, the menu icon, the progress bar and the page extras. The activity is also the
 * ContactHost for form rows, giving them a context, loading control and a shared extras Bundle,
 * while onNewIntent discards that Bundle and swaps the intent so the next resume loads the new
 * person.
 */
package com.alibaba.taurus.user.kit.profile

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.dinggov.ui.BaseActivity
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.taurus.user.kit.profile.form.model.SubPageData
import com.alibaba.taurus.user.kit.profile.form.widgets.FormContainer
import com.alibaba.taurus.user.kit.profile.form.widgets.FormWeightContainer
import com.alibaba.taurus.user.kit.profile.viewmodel.UserProfileViewModel
import com.alibaba.taurus.user.kit.widget.TaurusToolbar

import unnamed.ContactHost
import unnamed.ContentViewHelper
import unnamed.FormAdapter
import unnamed.FormItem
import unnamed.LoginManager
import unnamed.R
import unnamed.Router

@Route(path = "/user/profile.html")
class UserProfileActivity : BaseActivity(), View.OnClickListener, ContactHost {

    /**
     * Obtained through ViewModelProviders in onCreate, so it and its LiveData outlive
     * configuration changes of this activity.
     */
    lateinit var userProfileViewModel: UserProfileViewModel

    /**
     * Shared page extras handed out through getPageExtras; it is nullable only so onNewIntent can
     * discard it.
     */
    private var extras: Bundle? = Bundle()
    private lateinit var mAdapter: FormAdapter
    private lateinit var bottomAdapter: FormAdapter
    private lateinit var statusAdapter: FormAdapter
    private var infoContent: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        // Must be assigned before observeViewModel, which reads its LiveData fields.
        userProfileViewModel = ViewModelProviders.of(this)[UserProfileViewModel::class.java]
        mAdapter = FormAdapter(this)
        bottomAdapter = FormAdapter(this)
        statusAdapter = FormAdapter(this)
        findViewById<FormContainer>(R.id.form_recycler).setAdapter(mAdapter)
        findViewById<FormContainer>(R.id.status_recycler).setAdapter(statusAdapter)
        findViewById<FormContainer>(R.id.status_recycler).setSingleItem(true)
        findViewById<FormWeightContainer>(R.id.bottom_action_area).setAdapter(bottomAdapter)
        findViewById<FormWeightContainer>(R.id.bottom_action_area).setBackgroundResource(R.drawable.bg_profile_action)
        infoContent = findViewById(R.id.mInfoContent)
        infoContent?.setBackgroundColor(resources.getColor(R.color.taurusColorWhite))
        findViewById<TaurusToolbar>(R.id.tool_bar).setThemeColor(resources.getColor(R.color.taurusColorDark))

        // Observers are registered before any fetch, and LiveData also delivers any value the
        // ViewModel already holds once the activity is active.
        observeViewModel()
        setupBackButton()
        // Called here and again on every formItems update, so the contact detail section is set up
        // on first display and after each reload.
        openContactDetail()
    }

    private fun setupBackButton() {
        findViewById<LinearLayout>(R.id.item_back).setOnClickListener(this)
    }

    /**
     * Fetching in onResume rather than onCreate means that coming back to this screen from any
     * page it opened reloads the profile.
     */
    override fun onResume() {
        super.onResume()
        loadProfile()
    }

    private fun loadProfile() {
        val intent = intent
        if (intent != null) {
            val staff = intent.getStringExtra("staffId")
            val source = intent.getStringExtra("source")
            // Without a staffId nothing is fetched; a missing source is passed as an empty string,
            // and the tenant comes from the logged-in session.
            if (staff != null) {
                val tenantId = LoginManager.getInstance().tenantId
                userProfileViewModel.fetchProfile(source ?: "", staff, tenantId)
            }
        }
    }

    private fun observeViewModel() {
        userProfileViewModel.groupInfo.observe(this, Observer<ProfileUserData.GroupInfoBean> { b ->
            if (b == null || b.itemModels == null || b.itemModels.isEmpty()) {
                val view = findViewById<IconFontImageView>(R.id.item_menu)
                view.visibility = View.GONE
            } else {
                findViewById<IconFontImageView>(R.id.item_menu).visibility = View.VISIBLE
                // The click reads only the first item model's ext data and title, and it forwards
                // the "cid" extra of whichever intent is current at tap time.
                findViewById<IconFontImageView>(R.id.item_menu).setOnClickListener { v ->
                    Router.getInstance()
                        .build("/setting/profile_more_form.html")
                        .withSerializable("PROFILE_SUB_PAGE", SubPageData(b.itemModels[0].itemGroupExt, b.itemModels[0].itemGroupExtTitle))
                        .withString("cid", intent.getStringExtra("cid"))
                        .navigation()
                }
            }
        })

        userProfileViewModel.formItems.observe(this, Observer<List<FormItem>> { list ->
            mAdapter.setItems(list)
            openContactDetail()
        })

        userProfileViewModel.userInfo.observe(this, Observer<User> { user ->
            // getPageExtras recreates the Bundle if onNewIntent cleared it, so the latest user
            // info is kept.
            getPageExtras().putSerializable("VIEWEE_USER_INFO", user)
        })

        userProfileViewModel.loading.observe(this, Observer<Boolean> { loading ->
            if (java.lang.Boolean.TRUE == loading) {
                showLoading()
            } else {
                hideLoading()
            }
        })

        // The bottom and status lists are simply replaced; unlike formItems, they do not re-run
        // openContactDetail.
        userProfileViewModel.bottomItems.observe(this, Observer<List<FormItem>> { list -> bottomAdapter.setItems(list) })
        userProfileViewModel.statusItems.observe(this, Observer<List<FormItem>> { list -> statusAdapter.setItems(list) })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing extras first keeps a previous person's VIEWEE_USER_INFO out of the new profile;
        // setIntent then lets loadProfile in the following onResume read the new staffId.
        extras = null
        setIntent(intent)
    }

    override fun getHostContext(): Context {
        return this
    }

    override fun getHostActivity(): Activity {
        return this
    }

    override fun showLoading() {
        val bar = findViewById<ProgressBar>(R.id.progress_loading_view)
        if (bar != null) {
            bar.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        val bar = findViewById<ProgressBar>(R.id.progress_loading_view)
        if (bar != null) {
            bar.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.item_back) {
            finish()
        }
    }

    /**
     * Only the main form adapter is refreshed; the status and bottom rows are left as they are.
     */
    override fun notifyFormChanged() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Every row using this host shares the one Bundle returned here until the next onNewIntent.
     */
    override fun getPageExtras(): Bundle {
        if (extras == null) {
            extras = Bundle()
        }
        return extras!!
    }

    private fun openContactDetail() {
        ContentViewHelper.setup(this, infoContent, "contactDetail")
    }
}
