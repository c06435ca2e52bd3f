package com.alibaba.taurus.uikit.widget.bean

import java.io.Serializable

/** A country or region with its telephone area code, e.g. AreaItem(86, "China"). */
data class AreaItem(val code: Int, val name: String) : Serializable
