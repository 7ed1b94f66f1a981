/*
 * Dagger qualifier, kept at runtime, that selects the location consent preference.
 */
package com.ixtatia.bertha.android.app.data.profile

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocationConsentPref
