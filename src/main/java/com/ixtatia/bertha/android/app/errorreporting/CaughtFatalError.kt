/*
 * Wraps a fatal throwable, naming in its message the thread that constructs it.
 */
package com.ixtatia.bertha.android.app.errorreporting

class CaughtFatalError(override val cause: Throwable) : RuntimeException("Thread: " + Thread.currentThread().name, cause)
