/*
 * Qualifier that keeps the location-polling Scheduler apart from other Scheduler bindings.
 */
package com.ixtatia.bertha.android.app.data.location

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PollLocation
