package com.alibaba.taurus.disk.interfaze.model

/** What the cloud-folder picker lets the user choose; type is the value sent to the mini-app. */
enum class SelectType(val type: String) {
    FILE("file"), FOLDER("folder"), FILE_AND_FOLDER("fileAndFolder")
}
