package com.ixtatia.bertha.android.app.data.fueling

import javax.inject.Qualifier

/**
 * Qualifier for the Preference that saves Station Id in Fueling Flow.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FuelingFlowStationIdPref
