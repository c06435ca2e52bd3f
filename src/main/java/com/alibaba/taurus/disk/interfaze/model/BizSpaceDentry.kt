/*
 * Location in a BIZ-typed space, created only through the factories: sources carry just a dentry
 * id, while targets carry a type and a belong id.
 */
package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

import kotlin.jvm.JvmStatic

import unnamed.SpaceLocation

/**
 * Description: 分布式Space地址
 */
@Keep
class BizSpaceDentry private constructor(val type: String, val belongId: String, val dentryId: String) : SpaceLocation(SpaceType.BIZ) {

    companion object {

        /**
         * Type and belongId stay empty for sources.
         */
        @JvmStatic
        fun asSource(dentryId: String) =
            BizSpaceDentry("", "", dentryId)

        /**
         * When no dentry id is given, it is stored as "0".
         */
        @JvmStatic
        fun asTarget(type:String,belongId: String) =
            BizSpaceDentry(type,belongId, "0")

        @JvmStatic
        fun asTarget(type:String,belongId: String, dentryId: String) =
            BizSpaceDentry(type, belongId, dentryId)

    }

    override fun toString(): String {
        return "{spaceType: $spaceType, type: $type, belongId: $belongId, dentryId: $dentryId}"
    }



}
