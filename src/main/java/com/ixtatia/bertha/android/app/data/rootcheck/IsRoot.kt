package com.ixtatia.bertha.android.app.data.rootcheck

import javax.inject.Qualifier

/**
 * Qualifier for the function that tells whether the device is rooted.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsRoot
