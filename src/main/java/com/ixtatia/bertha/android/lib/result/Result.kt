/*
 * Sealed result type with exactly two cases, Success and Failure, so errors are handled as values
 * rather than thrown.
 */
package com.ixtatia.bertha.android.lib.result

/**
 * Helper class for handling errors in an exception free manner
 */
sealed class Result<out ErrorT, out SuccessT> {
    val valueOrNull: SuccessT?
        get() = when (this) {
            is Success<SuccessT> -> value
            is Failure<ErrorT> -> null
        }

    val errorOrNull: ErrorT?
        get() = when (this) {
            is Success<SuccessT> -> null
            is Failure<ErrorT> -> error
        }

    /**
     * Applies mapper only to a Success; a Failure is returned unchanged and keeps its error.
     */
    fun <V> map(mapper: (value: SuccessT) -> V): Result<ErrorT, V> = when (this) {
        is Success<SuccessT> -> Success(mapper(value))
        is Failure<ErrorT> -> this
    }

    fun isSuccess(): Boolean = this is Success
}
