/*
 * Shows the latest map debug snapshot as text, and only while a boolean preference is on.
 * Dependencies are injected from the app component during construction. When the view is attached,
 * it subscribes to the service's status on the main thread and to the preference. Both
 * subscriptions are disposed through the view's scope. The preference drives visibility, and each
 * status snapshot rewrites the text.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.lib.extensions.observeOnMain
import com.f2prateek.rx.preferences2.Preference
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import javax.inject.Inject

class MapDebugInfoWindow(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    @Inject
    lateinit var service: MapDebugInfoService

    @Inject
    @ShowMapDebugInfoWindow
    lateinit var showPref: Preference<Boolean>

    init {
        (context.applicationContext as BerthaApp).appComponent.inject(this)
        // The view starts hidden until the preference subscription sets its visibility.
        visibility = View.INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Since status replays its last snapshot, a newly attached window shows the current counts
        // right away.
        service.status
            .observeOnMain()
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe { showStatus(it) }

        showPref.asObservable()
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe { shouldBeVisible ->
                visibility = if (shouldBeVisible) {
                    View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden window takes no layout space.
                    View.GONE
                }
            }
    }

    fun showStatus(status: MapDebugInfo?) {
        // When the preference is off or the status is null, the previous text is kept unchanged.
        if (showPref.get() && status != null) {
            // A missing viewport prints -1.00/-1.00, and the byte total is shown in kilobytes, so
            // 2048 prints as 2.0kb.
            text = """
                Viewport w\u00ba/h\u00aa: ${"%.2f/%.2f".format(status.viewport?.widthDegrees ?: -1f, status.viewport?.heightDegrees ?: -1f)}
                Tiles triggered by
                this viewport: ${status.tilesInViewport}
                Tiles queued: ${status.numTilesQueued}
                Tiles loading: ${status.numTilesLoading}
                Tiles cached: ${status.numTilesCached} (${"%.1f".format(status.totalSizeTilesRequests / 1024F)}kb)
                Avg stations/tile: ${"%.2f".format(status.avgStationsPerTile)}
                Cache h/m/m%: ${status.tileCacheHits}/${status.tileCacheMisses}/${status.cacheMissPercentage}%
                Markers on map: ${status.numMarkersOnMap}
                Markers in viewport: ${status.numMarkersInViewport}
                """.trimIndent()
        }
    }
}
