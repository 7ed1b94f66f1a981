package com.ixtatia.bertha.android.app.data.fillingstations

/**
 * Specific error reasons for searching for filling stations.
 */
sealed class FillingStationSearchError {
    /**
     * The map rectangle for which a search was requested is too big.
     * To receive more search results, the map needs to be zoomed in.
     */
    object RectTooBig : FillingStationSearchError()
}
