package unnamed

/** Binds the signed-in account to the IM service: account id, its IM domain and realm. */
class BindRequest(val accountId: String, val domain: String, val realmId: String) : ActionRequest("bind")
