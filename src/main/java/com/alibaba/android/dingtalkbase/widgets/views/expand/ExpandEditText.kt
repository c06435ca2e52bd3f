package com.alibaba.android.dingtalkbase.widgets.views.expand

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconEditText
import unnamed.InputListener
import unnamed.InputListenerList

/**
 * EditText that forwards editor info and private IME commands to registered input listeners.
 */
class ExpandEditText : EmojiconEditText {
    /**
     * Register a listener and get the input callback.
     *
     * @param listener The input listener
     */
    fun addCallback(listener: InputListener?) {
        helper.addListener(listener)
    }

    /**
     * Unregister a listener.
     *
     * @param listener The input listener
     */
    fun removeCallback(listener: InputListener?) {
        helper.removeListener(listener)
    }

    private val helper: InputListenerList = InputListenerList()

    /**
     * Instantiates a new Expand edit text.
     *
     * @param context the context
     */
    constructor(context: Context?) : super(context)

    /**
     * Instantiates a new Expand edit text.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Instantiates a new Expand edit text.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Listeners get outAttrs only after super has filled it in, so they see, and may change, the
     * final editor info before the connection is returned.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val connection: InputConnection? = super.onCreateInputConnection(outAttrs)
        helper.dispatchEditorInfo(outAttrs)
        return connection
    }

    /**
     * Listeners are always notified, whatever super does with the command. The return value still
     * comes from super alone.
     */
    override fun onPrivateIMECommand(action: String?, data: Bundle?): Boolean {
        helper.dispatchCommand(action, data)
        return super.onPrivateIMECommand(action, data)
    }
}
