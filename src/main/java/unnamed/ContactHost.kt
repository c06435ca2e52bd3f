package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle

interface ContactHost {
    fun getContext(): Context

    fun getActivity(): Activity

    /**
     * Arguments may be absent, so callers must handle null.
     */
    fun getArguments(): Bundle?

    fun initView()

    fun refreshView()

    fun release()
}
