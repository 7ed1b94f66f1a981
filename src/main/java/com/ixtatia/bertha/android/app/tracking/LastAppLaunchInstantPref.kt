/*
 * Dagger qualifier for the stored optional instant of the last app launch.
 */
package com.ixtatia.bertha.android.app.tracking

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LastAppLaunchInstantPref
