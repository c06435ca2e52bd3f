package com.alibaba.android.dingtalkbase.widgets.dialog

import android.app.AlertDialog
import android.content.Context

/** The app's plain (framework) alert dialog. */
class DDAlertDialog private constructor() {
    class Builder(context: Context) : AlertDialog.Builder(context)
}
