/*
 * Serializable row for the multi-select sheet: label text, checked state (default false) and
 * enabled state (default true).
 */
package com.alibaba.taurus.uikit.widget.selector

import java.io.Serializable

data class MultiSelectItem constructor(var desc: String, var checked: Boolean = false, var enable: Boolean = true) : Serializable {
    override fun toString(): String {
        return "MultiSelectItem {desc = $desc checked = ${checked}, enable = ${enable}}"
    }
}
