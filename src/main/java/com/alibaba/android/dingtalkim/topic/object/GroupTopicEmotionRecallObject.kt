package com.alibaba.android.dingtalkim.topic.`object`

/** An emotion the user took back from a topic message: conversation, message id and emotion name. */
class GroupTopicEmotionRecallObject(var mCid: String?, var mSourceMessageId: Long, var mEmotionName: String?)
