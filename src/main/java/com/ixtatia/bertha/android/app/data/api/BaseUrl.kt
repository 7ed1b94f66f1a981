/*
 * Dagger qualifier that separates the API base-URL string from other String bindings.
 */
package com.ixtatia.bertha.android.app.data.api

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl
