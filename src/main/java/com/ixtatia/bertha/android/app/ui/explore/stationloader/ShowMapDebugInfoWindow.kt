/*
 * Runtime-retained javax.inject qualifier that distinguishes injected bindings of one type.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ShowMapDebugInfoWindow
