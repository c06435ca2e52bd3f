/*
 * Builds the page in code, links the channel view and its presenter both ways, and starts the
 * presenter with the intent's extras, or an empty Bundle when there are none. Send reads the text
 * field and the view's chosen type when the button is clicked. The service's answer reaches
 * finishSend, which decides whether to broadcast and whether to close.
 */
package com.alibaba.taurus.im.ding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.alibaba.taurus.im.base.DingService
import com.alibaba.taurus.im.base.model.ding.DingSendModel
import com.alibaba.taurus.im.ding.components.crateding.DingTypeSelectComponentPresenter
import com.alibaba.taurus.im.ding.components.crateding.DingTypeSelectComponentView
import com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.R
import unnamed.ServiceLocator2

/**
 * The create-DING page: the text to send and the channel choice, started from chat or from a web
 * page's createDing call (extras DingContentType, DingSourceType, JsApiDingModel). Send hands the
 * DING to the DingService; a web page's call is answered with the "finishSendDingAction" broadcast.
 */
class DingCreateActivity : Activity() {
    lateinit var typeView: DingTypeSelectComponentView
        private set
    lateinit var textInput: EditText
        private set
    lateinit var sendButton: Button
        private set
    private val typePresenter = DingTypeSelectComponentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        typeView = DingTypeSelectComponentView(this)
        typeView.setPresenter(typePresenter)
        typePresenter.attachView(typeView)
        // Null when the page was not opened from a web page's call; the text then starts empty and
        // the DING gets no receivers from here.
        val model = intent.getSerializableExtra("JsApiDingModel") as JsApiDingServiceImpl.JsApiDingModel?
        textInput = EditText(this).apply { setText(model?.text) }
        sendButton = Button(this).apply { setText(R.string.ding_send) }
        sendButton.setOnClickListener { send(model) }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(textInput)
        root.addView(typeView.view)
        root.addView(sendButton)
        setContentView(root)
        typePresenter.onStart(intent.extras ?: Bundle())
    }

    private fun send(model: JsApiDingServiceImpl.JsApiDingModel?) {
        val ding = DingSendModel().apply {
            receivers = model?.users
            text = textInput.text.toString()
            // Null when the model preselected no type and the user checked none.
            type = typeView.selectedType
        }
        ServiceLocator2.get(DingService::class.java)!!.sendDing(ding, object : Callback2<Boolean> {
            // A null answer counts as not sent, as does any failure.
            override fun onSuccess(data: Boolean?) = finishSend(data == true)

            override fun onFailure(error: CallbackError?) = finishSend(false)
        })
    }

    private fun finishSend(sent: Boolean) {
        // Only a web page's call gets the result broadcast; a send started from chat answers
        // nobody.
        if (intent.getStringExtra("DingSourceType") == "JsApi") {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("finishSendDingAction").putExtra("sendDingResult", sent))
        }
        // On failure the page stays open with its text, so the user can send again.
        if (sent) finish()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        typePresenter.onDestroy()
        super.onDestroy()
    }
}
