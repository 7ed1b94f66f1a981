/*
 * Predicate passing events whose class is the given type or a subtype of it.
 */
package com.ixtatia.bertha.android.app.navigation

import io.reactivex.functions.Predicate

internal class TypeFilter<T : Any?>(private val type: Class<*>) : Predicate<Any> {
    override fun test(it: Any) = type.isAssignableFrom(it.javaClass)
}
