/*
 * Shares a station as plain text. A location link is shortened, or kept long if shortening fails.
 * Then an ACTION_SEND intent with the name, address and link is started on the main thread.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import android.content.Intent
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.locationLink
import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class FillingStationSharer @Inject constructor(
    private val activityOwner: ActivityOwner,
    private val urlShortener: UrlShortener
) {

    fun shareStation(station: FillingStation) {
        // The returned subscription is not stored, and if no activity is attached when the link
        // arrives, nothing is started.
        shortenUrlSafely(locationLink(station.lat, station.lng))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { url ->
                val intent = intent(station, url)
                activityOwner.activity?.startActivity(intent)
            }
    }

    private fun intent(fillingStation: FillingStation, url: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text(fillingStation, url))
        return intent
    }

    private fun text(fillingStation: FillingStation, url: String): String {
        return """
      ${fillingStation.name}
      ${fillingStation.address}

      $url
      """.trimIndent()
    }

    /**
     * Waits at most one second for the shortener. A timeout or any error is logged and replaced by
     * the original url, so this Single never fails.
     */
    private fun shortenUrlSafely(url: String): Single<String> =
            urlShortener.shorten(url)
                    .timeout(1, TimeUnit.SECONDS)
                    .doOnError { e -> Timber.w(e) }
                    .onErrorReturnItem(url)
}
