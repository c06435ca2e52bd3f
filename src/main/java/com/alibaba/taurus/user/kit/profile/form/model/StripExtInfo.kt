package com.alibaba.taurus.user.kit.profile.form.model

import com.alibaba.dinggov.bundle.contact.model.Organization

/** A strip-line profile item's ext: the line and its organisations. */
class StripExtInfo {
    var stripLine: StripLine? = null

    class StripLine {
        var organizations: List<Organization>? = null
    }
}
