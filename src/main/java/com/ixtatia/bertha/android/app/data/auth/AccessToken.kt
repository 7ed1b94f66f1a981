/*
 * A Dagger qualifier, kept at runtime, that tags an injected value as the access token.
 */
package com.ixtatia.bertha.android.app.data.auth

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AccessToken
