package unnamed

// Resolves the cid of an open conversation id
interface CidFetcherApi {

    /**
     * The cid is delivered through callback, not returned.
     */
    fun fetchCid(openConversationId: String?, callback: DataCallback<String>?)
}
