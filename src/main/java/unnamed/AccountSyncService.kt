package unnamed

/** Brings the signed-in account's profile and organisation data up to date from the server. */
interface AccountSyncService {
    /** Syncs the profile (and the organisations when [withOrgs]); [force] skips the freshness check. */
    fun sync(force: Boolean, withOrgs: Boolean, callback: Callback2<Boolean>?)
}
