package com.alibaba.dingtalk.interactiveroom.biz.bean

/** The room a conversation holds (conversation extension "roomInfo"). */
class ExtRoomInfo(val roomId: String?)
