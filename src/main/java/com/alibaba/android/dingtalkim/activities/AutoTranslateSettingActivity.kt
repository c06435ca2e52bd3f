package com.alibaba.android.dingtalkim.activities

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.alibaba.taurus.R
import unnamed.ConversationModel
import unnamed.SettingsContract
import unnamed.SettingsPresenterImpl

/**
 * The auto-translate settings page of a conversation (extra "cid"): receive and send switches with
 * their language and display, and the translation agreement; SettingsPresenterImpl drives it.
 */
class AutoTranslateSettingActivity : AppCompatActivity(), SettingsContract.SettingsView {
    lateinit var presenter: SettingsPresenterImpl
        private set
    private var binding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_translate_setting)
        presenter = SettingsPresenterImpl(this, ConversationModel())
        findViewById<Switch>(R.id.sw_auto_translate_receive).setOnCheckedChangeListener { _, checked ->
            if (!binding) presenter.setReceiveAutoTranslate(checked)
        }
        findViewById<Switch>(R.id.sw_auto_translate_send).setOnCheckedChangeListener { _, checked ->
            if (!binding) presenter.setSendAutoTranslate(checked)
        }
        findViewById<CheckBox>(R.id.cb_auto_translate_agreement).setOnCheckedChangeListener { _, checked ->
            if (!binding) presenter.onAgreementChanged(checked)
        }
        presenter.handleIntent(intent)
        presenter.initialize()
    }

    private fun bind(action: () -> Unit) {
        binding = true
        try {
            action()
        } finally {
            binding = false
        }
    }

    override fun setReceiveTitle(title: String) {
        findViewById<TextView>(R.id.tv_auto_translate_receive_title).text = title
    }

    override fun setReceiveDisplay(label: String) {
        findViewById<TextView>(R.id.tv_auto_translate_receive_display).text = label
    }

    override fun setReceiveEnabled(enabled: Boolean) = bind {
        findViewById<Switch>(R.id.sw_auto_translate_receive).isChecked = enabled
    }

    override fun setSendTitle(title: String) {
        findViewById<TextView>(R.id.tv_auto_translate_send_title).text = title
    }

    override fun setSendDisplay(label: String) {
        findViewById<TextView>(R.id.tv_auto_translate_send_display).text = label
    }

    override fun setSendEnabled(enabled: Boolean) = bind {
        findViewById<Switch>(R.id.sw_auto_translate_send).isChecked = enabled
    }

    override fun setAgreementState(isChecked: Boolean) = bind {
        findViewById<CheckBox>(R.id.cb_auto_translate_agreement).isChecked = isChecked
    }

    override fun showAgreementWarning(message: String) {
        findViewById<TextView>(R.id.tv_auto_translate_hint).text = message
    }

    override fun showAgreementHint(message: String) {
        findViewById<TextView>(R.id.tv_auto_translate_hint).text = message
    }

    override fun openPage(args: Bundle) {
        val url = args.getString("url") ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtras(args))
    }

    override fun openUrl(url: String, args: Bundle) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtras(args))
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun isAlive(): Boolean = !isFinishing && !isDestroyed

    override fun getContextResources(): Resources = resources
}
