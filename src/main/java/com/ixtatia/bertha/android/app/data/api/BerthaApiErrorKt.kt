/*
 * Calls the library's berthaError with report.error as its callback, so problems it passes on
 * reach crash reporting.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.lib.api.ApiError
import retrofit2.Response
import com.ixtatia.bertha.android.lib.api.berthaError as libBerthaError

fun Response<*>.berthaError(): ApiError? = libBerthaError { report.error(it) }
