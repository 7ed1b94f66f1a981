/*
 * Kotlin shorthands for the navigation types: lookups and pops by reified class, and a transaction
 * builder that slides horizontally on both push and pop.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

/**
 * The reified T lets callers write findController<Foo>() instead of passing Foo::class.java.
 */
inline fun <reified T : Any> RootNavigator.findController(): T? =
    findController(T::class.java)

/**
 * More readable version of EditableBackstack.popTo(T::class.java)
 */
inline fun <reified T : RootScreen> EditableBackstack.popTo() =
    popTo(T::class.java)

fun defaultTransaction(controller: Controller): RouterTransaction =
    RouterTransaction.with(controller)
        .pushChangeHandler(HorizontalChangeHandler())
        .popChangeHandler(HorizontalChangeHandler())
