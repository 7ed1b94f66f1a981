package com.ixtatia.bertha.android.app.data.fueling

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier to access the repository's fueling flow cached state
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CachedFuelingFlowState
