/*
 * Qualifier that tells Dagger which String is the anonymous actor id.
 */
package com.ixtatia.bertha.android.app.data.featureflags

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class FeatureFlagAnonymousActorId
