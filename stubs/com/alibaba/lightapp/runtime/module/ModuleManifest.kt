// Replacement for the light-app runtime's module manifest: a Builder yields a plugin instance.
package com.alibaba.lightapp.runtime.module

object ModuleManifest {
    interface Builder {
        fun build(): Any?
    }
}
