package com.alibaba.taurus.android.database

import org.junit.Assume.assumeTrue

/**
 * Robolectric's SQLite is its native runtime; the served nativeruntime-dist-compat 1.0.19 has it
 * for Linux x86_64, Mac and Windows only, so database tests are skipped on Linux Arm.
 */
fun assumeSqliteRuntime() {
    val linux = System.getProperty("os.name").orEmpty().startsWith("Linux")
    val arch = System.getProperty("os.arch").orEmpty()
    assumeTrue("no Robolectric SQLite runtime for Linux $arch", !linux || arch == "amd64" || arch == "x86_64")
}
