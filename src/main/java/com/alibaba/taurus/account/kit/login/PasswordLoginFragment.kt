package com.alibaba.taurus.account.kit.login

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.taurus.R

/**
 * The login form: account and password, or a certificate PIN; the login screen's view model signs in.
 */
class PasswordLoginFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_password_login, container, false)
        val viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
        val account = view.findViewById<EditText>(R.id.et_account)!!
        val password = view.findViewById<EditText>(R.id.et_password)!!
        val pin = view.findViewById<EditText>(R.id.et_pin)!!
        view.findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            viewModel.account.value = account.text.toString()
            viewModel.password.value = password.text.toString()
            viewModel.login()
        }
        view.findViewById<View>(R.id.btn_ca_login)!!.setOnClickListener {
            viewModel.pin.value = pin.text.toString()
            viewModel.loginWithCert(requireContext())
        }
        return view
    }

    companion object {
        const val TAG = "PasswordLoginFragment"
    }
}
