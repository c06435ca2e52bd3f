package com.alibaba.taurus.user.kit.profile.form.model

import java.io.Serializable

/** What a profile sub page shows: the group's ext (JSON) and its title. */
class SubPageData @JvmOverloads constructor(val itemGroupExt: String?, val title: String? = null) : Serializable
