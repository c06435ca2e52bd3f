package com.alibaba.taurus.disk.interfaze.model

/** What the server does when a name already exists in the folder; type is the value sent. */
enum class ConflictHandlerType(val type: String) {
    AUTO("AUTO_RENAME"), ALLOW_DUPLICATE("ALLOW_DUPLICATE")
}
