/*
 * A qualifier, retained at runtime, that marks the injected fueling token preference.
 */
package com.ixtatia.bertha.android.app.data.fueling

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FuelingTokenPref
