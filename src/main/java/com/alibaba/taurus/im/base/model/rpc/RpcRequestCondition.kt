/*
 * Collects an RPC request through Builder, the only way to make one; each setter returns the
 * builder, and a later call overwrites an earlier one.
 */
package com.alibaba.taurus.im.base.model.rpc

/** One RPC request: path, body, marshalling and headers. */
class RpcRequestCondition private constructor(
    val path: String?,
    val body: Any?,
    val dataType: RpcDataType,
    val headers: Map<String, String>
) {
    class Builder {
        private var path: String? = null
        private var body: Any? = null
        /**
         * Unless set, a request is marshalled as JSON and carries no headers.
         */
        private var dataType = RpcDataType.JSON
        private var headers: Map<String, String> = emptyMap()

        fun path(path: String?) = apply { this.path = path }

        fun uri(uri: String?) = path(uri)

        fun body(body: Any?) = apply { this.body = body }

        fun request(request: Any?) = body(request)

        fun dataType(dataType: RpcDataType) = apply { this.dataType = dataType }

        /**
         * A null map becomes the empty map, so headers is never null.
         */
        fun headers(headers: Map<String, String>?) = apply { this.headers = headers ?: emptyMap() }

        fun build() = RpcRequestCondition(path, body, dataType, headers)
    }
}
