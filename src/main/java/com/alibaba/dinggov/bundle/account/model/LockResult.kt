package com.alibaba.dinggov.bundle.account.model

/** What a passed app-lock verification hands back (the verification ticket, if any). */
class LockResult(val ticket: String? = null)
