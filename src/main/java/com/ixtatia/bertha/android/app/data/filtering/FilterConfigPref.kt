/*
 * Qualifier that marks the injected Preference storing the filter config.
 */
package com.ixtatia.bertha.android.app.data.filtering

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FilterConfigPref
