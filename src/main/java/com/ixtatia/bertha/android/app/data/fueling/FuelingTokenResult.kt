/*
 * The outcome of obtaining a fueling session token: either the token or a typed API error.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.api.model.FuelingSessionToken
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class FuelingTokenResult {
    data class Error(val type: ApiError<FuelingError>) : FuelingTokenResult()
    data class Data(val token: FuelingSessionToken) : FuelingTokenResult()
}
