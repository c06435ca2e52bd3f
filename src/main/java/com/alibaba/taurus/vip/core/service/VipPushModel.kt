package com.alibaba.taurus.vip.core.service

import com.alibaba.taurus.vip.model.VipInfo

/** Payload of an "update_employee_monitor_tag" sys message: the employee and its monitor tags. */
class VipPushModel {
    var tenant_id: String = ""
    var employee_code: String = ""
    var monitor_tags: List<VipInfo> = emptyList()
}
