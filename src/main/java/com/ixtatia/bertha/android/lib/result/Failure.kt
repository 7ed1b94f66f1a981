/*
 * Failure case of Result, holding the error; its success type is Nothing.
 */
package com.ixtatia.bertha.android.lib.result

data class Failure<out ErrorT>(val error: ErrorT) : Result<ErrorT, Nothing>()
