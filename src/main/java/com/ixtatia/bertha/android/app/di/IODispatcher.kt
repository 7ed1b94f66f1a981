/*
 * Qualifier that sets apart the IO CoroutineDispatcher binding; it is retained at runtime.
 */
package com.ixtatia.bertha.android.app.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IODispatcher
