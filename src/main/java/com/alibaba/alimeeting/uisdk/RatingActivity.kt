/*
 * Opens a meeting rating page in the web view screen. launch passes the page URL and a localized
 * title under the extra keys "loadUrl" and "title".
 */
package com.alibaba.alimeeting.uisdk

import android.content.Context
import android.content.Intent
import com.alibaba.alimeeting.uisdk.others.WebViewActivity
import unnamed.R

class RatingActivity : WebViewActivity() {
    companion object {

        fun launch(context: Context, ratingUrl: String) {
            val intent = Intent(context, RatingActivity::class.java)
            intent.putExtra("loadUrl", ratingUrl)
            intent.putExtra("title", context.getString(R.string.meeting_rating_title))
            context.startActivity(intent)
        }
    }

}
