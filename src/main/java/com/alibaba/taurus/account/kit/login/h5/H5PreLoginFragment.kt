package com.alibaba.taurus.account.kit.login.h5

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import unnamed.LoginRouter
import unnamed.LoginViewBinder

/**
 * The welcome page of an H5 (OAuth2) login: names the identity provider of its route meta; the
 * login view binder fills icon, texts, privacy line and the "more" entry.
 */
class H5PreLoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_h5_pre_login, container, false)
        val meta = arguments?.getSerializable(LoginRouter.KEY_H5_ROUTE_META) as? OAuth2H5RouterMeta
        view.findViewById<TextView>(R.id.tv_h5_idp)?.text = meta?.idp ?: ""
        LoginViewBinder().bind(requireContext(), view, meta)
        return view
    }

    companion object {
        fun newInstance(meta: OAuth2H5RouterMeta): H5PreLoginFragment = H5PreLoginFragment().apply {
            arguments = Bundle().apply { putSerializable(LoginRouter.KEY_H5_ROUTE_META, meta) }
        }
    }
}
