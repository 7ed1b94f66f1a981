/*
 * Returns no scheduler, so MviViewModel's state and commands are emitted without observeOn.
 */
package com.ixtatia.bertha.android.lib.mvi

class NoSchedulerFactory : SchedulerFactory {
    override fun emitOn(): Nothing? = null
}
