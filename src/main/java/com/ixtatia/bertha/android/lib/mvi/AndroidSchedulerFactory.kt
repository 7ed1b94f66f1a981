/*
 * SchedulerFactory whose emitOn scheduler delivers results on the Android main (UI) thread.
 */
package com.ixtatia.bertha.android.lib.mvi

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class AndroidSchedulerFactory : SchedulerFactory {

    override fun emitOn(): Scheduler = AndroidSchedulers.mainThread()
}
