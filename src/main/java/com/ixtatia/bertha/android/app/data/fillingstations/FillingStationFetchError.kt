package com.ixtatia.bertha.android.app.data.fillingstations

/**
 * Specific error reasons for fetching a filling station.
 */
sealed class FillingStationFetchError {
    /**
     * A filling station for the given ID was not found.
     */
    object NotFound : FillingStationFetchError()
}
