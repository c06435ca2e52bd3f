package com.alibaba.taurus.uikit.guide

/** Where a guide step's text is placed relative to its target view. */
enum class GuideViewLocation {
    TOP, BOTTOM
}
