package com.alibaba.taurus.account.kit.login.h5

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import unnamed.IdpSignIn
import unnamed.LoginRouter
import unnamed.LoginViewBinder
import unnamed.PreferenceUtils
import unnamed.ServiceLocator2
import unnamed.ToastHelper
import unnamed.UrlOpener
import java.util.UUID

/**
 * The welcome page of an H5 (OAuth2) login: names the identity provider of its route meta; the
 * login view binder fills icon, texts, privacy line and the "more" entry. Next opens the idp's
 * sign-in page, which redirects back to the login screen with code and state.
 */
class H5PreLoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_h5_pre_login, container, false)
        val meta = arguments?.getSerializable(LoginRouter.KEY_H5_ROUTE_META) as? OAuth2H5RouterMeta
        view.findViewById<TextView>(R.id.tv_h5_idp)?.text = meta?.idp ?: ""
        val binder = LoginViewBinder()
        binder.bind(requireContext(), view, meta)
        binder.setNextClickListener(View.OnClickListener { startH5Login(meta) })
        return view
    }

    /** Opens the idp's sign-in page in the web container; without a sign-in address it says so. */
    private fun startH5Login(meta: OAuth2H5RouterMeta?) {
        val address = meta?.let { IdpSignIn.address(it.idp) }
        if (address == null) {
            ToastHelper.show(R.string.account_h5_login_no_address)
            return
        }
        // The state is kept, so that the redirect back can be checked against it (AuthCodeLoginSource).
        val state = UUID.randomUUID().toString()
        PreferenceUtils.setString(KEY_STATE, state)
        val url = Uri.parse(address).buildUpon().appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", state).build()
        ServiceLocator2.get(UrlOpener::class.java)?.open(url.toString())
    }

    companion object {
        const val KEY_STATE = "h5_login_state"

        fun newInstance(meta: OAuth2H5RouterMeta): H5PreLoginFragment = H5PreLoginFragment().apply {
            arguments = Bundle().apply { putSerializable(LoginRouter.KEY_H5_ROUTE_META, meta) }
        }
    }
}
