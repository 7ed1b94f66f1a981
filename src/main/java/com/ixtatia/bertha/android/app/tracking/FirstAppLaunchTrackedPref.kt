/*
 * Dagger qualifier for the FirstAppLaunchTracked boolean preference.
 */
package com.ixtatia.bertha.android.app.tracking

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FirstAppLaunchTrackedPref
