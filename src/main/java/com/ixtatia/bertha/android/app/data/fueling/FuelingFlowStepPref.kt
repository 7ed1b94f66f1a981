package com.ixtatia.bertha.android.app.data.fueling

import javax.inject.Qualifier

/**
 * Qualifier for the Preference that saves latest step in Fueling flow.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FuelingFlowStepPref
