package com.ixtatia.bertha.android.app.data.profile

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

/**
 * Qualifier selecting which Preference binding gets injected.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RememberPasswordEnabledPref
