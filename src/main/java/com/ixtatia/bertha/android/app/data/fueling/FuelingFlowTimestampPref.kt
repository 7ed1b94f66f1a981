package com.ixtatia.bertha.android.app.data.fueling

import javax.inject.Qualifier

/**
 * Qualifier for the Preference that saves last timestamp key in fueling flow.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FuelingFlowTimestampPref
