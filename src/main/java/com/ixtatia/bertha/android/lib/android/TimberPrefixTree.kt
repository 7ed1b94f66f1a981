package com.ixtatia.bertha.android.lib.android

import timber.log.Timber

/**
 * A Timber tree that adds the specified prefix.
 */
class TimberPrefixTree(private val prefix: String) : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Adds the prefix and thread name before the message, e.g. "app (main) hello".
        super.log(priority, tag, "$prefix (${Thread.currentThread().name}) $message", t)
    }
}
