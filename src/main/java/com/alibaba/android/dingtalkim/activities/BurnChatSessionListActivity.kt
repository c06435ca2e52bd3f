package com.alibaba.android.dingtalkim.activities

import android.app.Activity

/** The list of burn-after-reading (secret) chats. */
open class BurnChatSessionListActivity : Activity()
