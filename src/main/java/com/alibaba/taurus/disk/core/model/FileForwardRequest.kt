package com.alibaba.taurus.disk.core.model

/** Body of the fileForward RPC: source media ids (keys) to copy on the file server. */
class FileForwardRequest {
    var mediaId: Map<String, String> = emptyMap()
}
