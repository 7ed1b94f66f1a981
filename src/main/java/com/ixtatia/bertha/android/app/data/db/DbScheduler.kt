/*
 * Qualifier that marks the injected optional scheduler used for database operations.
 */
package com.ixtatia.bertha.android.app.data.db

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DbScheduler
