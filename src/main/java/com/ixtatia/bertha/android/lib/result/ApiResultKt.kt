/*
 * Turns Retrofit responses, arriving as an RxJava Single or a coroutine Deferred, into a Result
 * that carries an ApiError. Both entry points unwrap the response and hand it to the shared
 * private toResult, which tests the HTTP status in a fixed order. An IOException becomes
 * NetworkError, and other throwables reach the caller. For status codes no earlier branch handles,
 * the caller-supplied platformErrorConverter provides the typed application error.
 */
package com.ixtatia.bertha.android.lib.result

import io.reactivex.Single

import java.io.IOException

import kotlinx.coroutines.Deferred

import retrofit2.Response

import timber.log.Timber

/**
 * Returns the error only for a Failure holding an ApplicationError; the unchecked cast relies on
 * the ErrorT type argument.
 */
fun <ErrorT> Result<ApiError<ErrorT>, *>.applicationErrorOrNull(): ErrorT? = when (this) {
    is Success -> null
    is Failure -> (error as? ApiError.ApplicationError<*>)?.error as? ErrorT
}

/**
 * Maps a REST layer response to a [Result] with all network related error handling included and a customized
 * [platformErrorConverter] allowing local specifics
 */
fun <ResultT, ApplicationErrorT> Single<Response<ResultT>>.toResult(
    platformErrorConverter: (Response<ResultT>) -> ApplicationErrorT?
): Single<Result<ApiError<ApplicationErrorT>, ResultT>> =
        this.map { toResult<ResultT, ApplicationErrorT>(it, platformErrorConverter) }
                .onErrorReturn { throwable ->
                    when (throwable) {
                        is IOException -> Failure(ApiError.NetworkError(throwable))
                        else -> throw throwable
                    }
                }
                .doOnSuccess { result ->
                    if (result is Failure && result.error is ApiError.UnrecoverableError.BadRequest) {
                        Timber.e("Bad Request: ${result.error.response}")
                    }
                }


suspend fun <ResultT, ErrorT> Deferred<Response<ResultT>>.toResult(
    platformErrorConverter: (Response<ResultT>) -> ErrorT?
): Result<ApiError<ErrorT>, ResultT> =
        try {
            // An IOException from await() becomes NetworkError; any other exception reaches the
            // caller.
            toResult(await(), platformErrorConverter)
        } catch (e: IOException) {
            Failure(ApiError.NetworkError(e))
        }


/**
 *  convert HTTP error codes to ApiError's, framework independent
 */
private fun <ResultT, ApplicationErrorT> toResult(
    response: Response<ResultT>,
    platformErrorConverter: (Response<ResultT>) -> ApplicationErrorT?
): Result<ApiError<ApplicationErrorT>, ResultT> = when {
    response.isSuccessful -> Success(response.body()
            ?: fallbackResponseBody(response))
    response.code() == 400 -> Failure(ApiError.UnrecoverableError.BadRequest(response))
    // A 404 on a DELETE request counts as success, and the missing body is replaced by Unit
    // through fallbackResponseBody.
    response.code() == 404 && isDeleteRequest(response) -> Success(response.body()
            ?: fallbackResponseBody(response))
    response.code() in 500..599 -> Failure(ApiError.UnrecoverableError.Internal)
    else -> {
        // Every other status, for example 401 or 409, must be mapped by the converter; if it
        // returns null, an IllegalArgumentException is thrown.
        val errorType: ApplicationErrorT =
                platformErrorConverter(response) ?: throw IllegalArgumentException("Can't convert ${response}")

        Failure(ApiError.ApplicationError(errorType))
    }
}

private fun <T> fallbackResponseBody(response: Response<*>): T = when {
    // The cast to T is unchecked: a 204 or a deleted 404 yields Unit, and any other null body
    // throws.
    response.code() == 204 || (response.code() == 404 && isDeleteRequest(response)) -> Unit as T
    else -> throw IllegalStateException("Response body was null")
}

private fun isDeleteRequest(response: Response<*>): Boolean = response.raw().request().method() == "DELETE"
