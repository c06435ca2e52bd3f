package unnamed

/** Headers and options of one RPC request. */
class RequestParams(val headers: Map<String, String> = emptyMap())
