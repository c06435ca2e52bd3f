/*
 * Shows the password and certificate-PIN login form, and hands input to a LoginViewModel scoped to
 * the hosting activity, so the login screen and this fragment share the same account, password and
 * pin values. The login button writes account and password, then calls login; the certificate
 * button writes the pin, then calls loginWithCert. The area-code row opens the picker through the
 * activity, and onActivityResult keeps the chosen AreaItem, which later login clicks put in front
 * of the account.
 */
package com.alibaba.taurus.account.kit.login

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.CountryRegionSelectActivity
import com.alibaba.taurus.uikit.widget.bean.AreaItem

/**
 * The login form: account (with the area code picked for a phone number) and password, or a
 * certificate PIN; the login screen's view model signs in.
 */
class PasswordLoginFragment : Fragment() {
    /**
     * Stays null until a picker result is accepted; while null, the account is sent exactly as
     * typed.
     */
    private var areaItem: AreaItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_password_login, container, false)
        val viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel::class.java)
        val account = view.findViewById<EditText>(R.id.et_account)!!
        val password = view.findViewById<EditText>(R.id.et_password)!!
        val pin = view.findViewById<EditText>(R.id.et_pin)!!
        view.findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            // For example, area code 86 and typed 13800000000 give "+8613800000000"; with no area
            // picked the same input gives "13800000000".
            viewModel.account.value = (areaItem?.let { "+${it.code}" } ?: "") + account.text.toString()
            viewModel.password.value = password.text.toString()
            viewModel.login()
        }
        view.findViewById<View>(R.id.btn_ca_login)!!.setOnClickListener {
            viewModel.pin.value = pin.text.toString()
            viewModel.loginWithCert(requireContext())
        }
        view.findViewById<View>(R.id.tv_area_code)!!.setOnClickListener {
            // The picker is started from the activity, so its result reaches the activity first.
            CountryRegionSelectActivity.launch(requireActivity())
        }
        return view
    }

    /** The country/region picker's answer (request 1001, extra "areaItem"), handed on by the login screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The earlier choice is kept unless all three hold: request 1001, RESULT_OK and an item in
        // the extra.
        val item = data?.getSerializableExtra("areaItem") as AreaItem?
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && item != null) {
            areaItem = item
            // If the view is already gone, only the field changes and the label is left alone.
            view?.findViewById<TextView>(R.id.tv_area_code)?.text = getString(R.string.account_area_code, item.code)
        }
    }

    companion object {
        const val TAG = "PasswordLoginFragment"
    }
}
