/*
 * Success case of Result, holding the value; its error type is Nothing.
 */
package com.ixtatia.bertha.android.lib.result

data class Success<out SuccessT>(val value: SuccessT) : Result<Nothing, SuccessT>()
