/*
 * A Dagger qualifier, kept at runtime, that tags the cached current-user preference binding.
 */
package com.ixtatia.bertha.android.app.data.auth

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CachedUser
