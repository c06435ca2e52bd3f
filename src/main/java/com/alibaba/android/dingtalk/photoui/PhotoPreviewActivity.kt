/*
 * Preview screen that shows "position of total" and the current photo's URL in one TextView. It
 * reads the list and index from the extras the photo navigator puts.
 */
package com.alibaba.android.dingtalk.photoui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.taurus.R

/** The picture preview page: shows which of the photos is current. */
class PhotoPreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes empty, so the count shows 0.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val current = intent.getIntExtra(EXTRA_CURRENT, 0)
        setContentView(TextView(this).apply {
            // The position is 1-based: index 0 of three URLs shows 1, 3 and the first URL. An
            // out-of-range index shows an empty URL through getOrNull.
            text = getString(R.string.photo_preview_position, current + 1, urls.size, urls.getOrNull(current) ?: "")
        })
    }

    companion object {
        const val EXTRA_URLS = "photo_urls"
        const val EXTRA_CURRENT = "photo_current"
        const val EXTRA_SHOW_ORIGIN = "photo_show_origin"
    }
}
