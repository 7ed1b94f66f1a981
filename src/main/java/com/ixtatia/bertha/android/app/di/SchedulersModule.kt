/*
 * Provides RxJava's computation Scheduler, marked with the ComputationScheduler qualifier.
 */
package com.ixtatia.bertha.android.app.di

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

@Module
class SchedulersModule {
    @ComputationScheduler
    @Provides
    fun computationScheduler(): Scheduler = Schedulers.computation()
}
