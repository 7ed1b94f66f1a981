/*
 * Sorts a failed API call into four cases: a network IOException, a typed application error, a bad
 * request keeping its response, or an internal error.
 */
package com.ixtatia.bertha.android.lib.result

import java.io.IOException

import retrofit2.Response

// failed network api call: app error, network error, or unrecoverable error
sealed class ApiError<out ApplicationErrorT> {
    data class NetworkError(val exception: IOException) : ApiError<Nothing>()
    data class ApplicationError<out ApplicationErrorT>(val error: ApplicationErrorT) : ApiError<ApplicationErrorT>()

    sealed class UnrecoverableError : ApiError<Nothing>() {
        data class BadRequest(val response: Response<*>) : UnrecoverableError()
        /**
         * Carries no response, unlike BadRequest, so one shared object stands for the case.
         */
        object Internal : UnrecoverableError()
    }
}
