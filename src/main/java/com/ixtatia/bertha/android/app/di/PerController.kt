package com.ixtatia.bertha.android.app.di

import javax.inject.Scope

/**
 * Custom Dagger scope for Controllers.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerController
