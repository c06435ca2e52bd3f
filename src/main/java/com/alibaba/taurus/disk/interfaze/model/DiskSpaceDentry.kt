/*
 * Location inside a DISK space, created only through the factories: sources hold just a dentry id,
 * while targets hold a space id.
 */
package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

import kotlin.jvm.JvmStatic

import unnamed.SpaceLocation

/**
 * Description: Disk空间下的Dentry地址 LocationInDisk
 */
@Keep
class DiskSpaceDentry private constructor(val spaceId: String, val dentryId: String) : SpaceLocation(SpaceType.DISK) {

    companion object {

        /**
         * spaceId stays empty for sources.
         */
        @JvmStatic
        fun asSource(dentryId: String) =
            DiskSpaceDentry("", dentryId)

        /**
         * When no dentry id is given, it is stored as "0".
         */
        @JvmStatic
        fun asTarget(spaceId: String) =
            DiskSpaceDentry(spaceId, "0")

        @JvmStatic
        fun asTarget(spaceId: String, dentryId: String) =
            DiskSpaceDentry(spaceId, dentryId)

    }

    override fun toString(): String {
        return "{spaceType: $spaceType, spaceId: $spaceId, dentryId: $dentryId}"
    }
}
