package com.alibaba.taurus.avmeeting.impl.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import unnamed.R

/** The call state of an invited member who has not joined: calling, not answered, declined or not joined. */
class CallStateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var callState: String? = null
        private set

    fun setCallState(state: String?) {
        callState = state
        setText(
            when (state) {
                "calling" -> R.string.avmeeting_call_state_calling
                "notAnswer" -> R.string.avmeeting_call_state_not_answer
                "refuse" -> R.string.avmeeting_call_state_refuse
                else -> R.string.avmeeting_call_state_none
            }
        )
    }
}
