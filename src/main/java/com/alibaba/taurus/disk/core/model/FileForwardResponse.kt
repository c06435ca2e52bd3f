package com.alibaba.taurus.disk.core.model

/** Answer of the fileForward RPC: each source media id to its new media id. */
class FileForwardResponse {
    var mediaId: Map<String, String> = emptyMap()
}
