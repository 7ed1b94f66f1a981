/*
 * Wraps a failure in reading an error body, naming the request's method and URL.
 */
package com.ixtatia.bertha.android.lib.api

import retrofit2.Response

class ErrorParsingException(
    response: Response<*>,
    cause: Throwable
) : RuntimeException(
    response.raw().request().let {
        "Failed parsing error - ${it.method()} ${it.url()}"
    },
    cause
)
