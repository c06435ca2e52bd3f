package com.alibaba.taurus.vip.model

/** One monitor tag pushed for an employee; its code may name a VIP level (see VipInfoManager.tagMap). */
class VipInfo(var code: String = "")
