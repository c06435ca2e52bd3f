package com.alibaba.taurus.im.base.model.rpc

/** How an RPC body is marshalled: IDL pack or JSON. */
enum class RpcDataType {
    PACK,
    JSON
}
