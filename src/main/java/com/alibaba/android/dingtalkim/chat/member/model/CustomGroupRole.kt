package com.alibaba.android.dingtalkim.chat.member.model

/** A role defined in a group (e.g. "teacher"); members carry role ids in memberIds. */
class CustomGroupRole(val id: Long, val name: String?)
