package com.alibaba.dinggov.bundle.account.model

import java.io.Serializable

/** The server's answer to the start-up session check: whose session it is. */
class ValidateTokenResponse(val accountId: Long, val realmId: Long, val employeeCode: String?) : Serializable
