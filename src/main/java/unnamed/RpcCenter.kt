package unnamed

/** The app's RPC entry points that several parts share: open cid lookup and group-app calls. */
class RpcCenter private constructor() {
    val cidFetcher: CidFetcherApi = CidFetcher()
    val groupAppApi: GroupAppApiContract = GroupAppApi()

    companion object {
        private val INSTANCE = RpcCenter()

        @JvmStatic
        fun getInstance(): RpcCenter = INSTANCE
    }
}
