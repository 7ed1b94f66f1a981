package com.ixtatia.bertha.android.lib.mvi

import io.reactivex.Scheduler

interface SchedulerFactory {

    /**
     * The scheduler to call every view facing observable with
     */
    fun emitOn(): Scheduler?
}

/**
 * Read once per view model, on first use of its scheduler factory.
 */
const val SCHEDULER_OVERRIDE_SYSTEM_PROPERTY = "com.ixtatia.bertha.android.lib.mvi.schedulerFactory"
