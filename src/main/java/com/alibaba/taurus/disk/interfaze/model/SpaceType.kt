package com.alibaba.taurus.disk.interfaze.model

/** Where a dentry lives: a business space, the user's drive, or the plain file server. */
enum class SpaceType {
    BIZ, DISK, FILE_SERVER
}
