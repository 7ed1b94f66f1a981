/*
 * Helpers for checking and reaching the main thread. runOnMainThread and mainThreadExecutor both
 * send work through one lazily created Handler bound to the main Looper.
 */
package com.ixtatia.bertha.android.lib.android

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * @throws IllegalStateException If not called on the main thread.
 */
fun verifyMainThread() = check(isMainThread()) {
    "Expected to be called on the main thread but was ${Thread.currentThread().name}"
}

fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Runs block at once when already on the main thread; otherwise it is posted and runs after
 * messages already queued there.
 */
fun runOnMainThread(block: () -> Unit) {
    if (isMainThread()) {
        block()
    } else {
        mainThreadHandler.post { block() }
    }
}

val mainThreadExecutor: Executor by lazy {
    object : Executor {
        override fun execute(runnable: Runnable) {
            mainThreadHandler.post(runnable)
        }
    }
}

private val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }
