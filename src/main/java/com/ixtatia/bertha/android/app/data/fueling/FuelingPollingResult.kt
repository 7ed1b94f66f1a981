/*
 * The outcome of one polling run: either the last fueling data read, or an error carrying a
 * fueling-specific reason.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class FuelingPollingResult {
    data class Data(val data: FuelingData) : FuelingPollingResult()
    data class Error(val error: ApiError<FuelingError>) : FuelingPollingResult()
}
