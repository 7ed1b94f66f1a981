/*
 * Hooks ErrorReporter calls: init and setExtraInfo on enabling, deinit on disabling, report per
 * error.
 */
package com.ixtatia.bertha.android.app.errorreporting

import android.app.Application

interface ErrorReporterService {
    fun init(app: Application)

    fun deinit()

    fun report(error: Throwable)

    fun setExtraInfo(key: String, value: String)
}
