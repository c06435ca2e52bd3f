package com.alibaba.android.dingtalkim.topic.`object`

/** An emotion the user put on a topic message: conversation, message id and emotion name. */
class GroupTopicEmotionReplyObject(var mCid: String?, var mSourceMessageId: Long, var mEmotionName: String?)
