package com.ixtatia.bertha.android.lib.android

import android.os.Build
import java.io.File

/**
 * Places where a su binary is found on rooted devices.
 */
private val suPaths = listOf(
    "/system/bin/su",
    "/system/xbin/su",
    "/sbin/su",
    "/system/sd/xbin/su",
    "/system/bin/failsafe/su",
    "/data/local/su",
    "/data/local/bin/su",
    "/data/local/xbin/su",
    "/su/bin/su"
)

/**
 * True when the device looks rooted: a build signed with test keys, an installed Superuser app or
 * a su binary on one of the usual paths.
 */
fun isRoot(): Boolean =
    Build.TAGS?.contains("test-keys") == true ||
        File("/system/app/Superuser.apk").exists() ||
        suPaths.any { File(it).exists() }
