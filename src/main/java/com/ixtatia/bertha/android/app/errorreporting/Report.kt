package com.ixtatia.bertha.android.app.errorreporting

/**
 * CAUTION:
 * The global instance is *only for places with no DI System* as all errors before the system DI is applied will not be reported.
 *
 * When multiple instances of this should exist in the future, this class should be turned into an interface and DI be used to
 * inject it in the places needed.
 *
 */
val report: ErrorReporter = ErrorReporter()
