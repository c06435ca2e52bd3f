package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep

/** Who changed a history version of a file. */
@Keep
class Modifier {
    var uid: String = ""
    var name: String = ""
}
