package com.ixtatia.bertha.android.lib.extensions

import com.bluelinelabs.conductor.Router

/**
 * This extension function returns the [Controller] of type [T]
 * if it exists in the backstack of [Router]
 * otherwise it returns null.
 */
inline fun <reified T> Router.findController(): T? {
    return this.findController(T::class.java)
}

/**
 * This extension function returns the [Controller] of type [T]
 * if it exists in the backstack of [Router]
 * otherwise it returns null
 * */
@Suppress("UNCHECKED_CAST")
fun <T> Router.findController(klass: Class<T>): T? {
    // lastOrNull picks the match closest to the top of the backstack, and isAssignableFrom also
    // accepts subclasses of klass.
    return backstack
            .map { it.controller() }
            .lastOrNull { klass.isAssignableFrom(it::class.java) } as? T
}

/**
 * This extension function returns true
 * if the [Controller] of type [T] exists in the backstack of [Router]
 * otherwise it returns false [ExperimentalStdlibApi].
 */
@ExperimentalStdlibApi
inline fun <reified T> Router.contains(): Boolean {
    // The is check matches subclasses of T as well.
    return backstack.any { it.controller() is T }
}

/**
 * This extension function returns true
 * if the [Controller] of type [T] exists on top of the backstack of [Router]
 * otherwise it returns false [ExperimentalStdlibApi].
 */
@ExperimentalStdlibApi
inline fun <reified T> Router.isOnTop(): Boolean {
    // Guard needed because last() throws on an empty backstack.
    if (backstack.isEmpty()) {
        return false
    }

    return backstack.last().controller() is T
}

/**
 * This extension function returns true
 * if the [Controller] of type [T] does not exist in the backstack of [Router]
 * otherwise it returns false [ExperimentalStdlibApi].
 */
@ExperimentalStdlibApi
inline fun <reified T> Router.doesNotContain(): Boolean {
    return backstack.none { it.controller() is T }
}
