/*
 * Reads the backend error envelope from a failed Retrofit response, using a lazily built plain
 * Moshi adapter.
 */
package com.ixtatia.bertha.android.lib.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi

import retrofit2.Response

val errorAdapter: JsonAdapter<BerthaApiErrorEnvelope> by lazy {
    Moshi.Builder().build().adapter(BerthaApiErrorEnvelope::class.java)
}

/**
 * Only call on failed responses. Returns null for an empty body or malformed JSON, which is
 * reported instead.
 */
fun <T> Response<T>.berthaError(reportError: (Throwable) -> Unit): ApiError? {
    if (this.isSuccessful) {
        throw IllegalStateException("Successful response has no BerthaApiError :)")
    }
    return try {
        this.errorBody()?.string()?.let { errorAdapter.fromJson(it) }?.error
    } catch (ex: JsonEncodingException) {
        reportError(ErrorParsingException(this, ex))
        null
    } catch (ex: Exception) {
        throw ErrorParsingException(this, ex)
    }

}
