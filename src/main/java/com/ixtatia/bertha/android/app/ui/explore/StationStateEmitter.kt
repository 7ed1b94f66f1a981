/*
 * Contract that maps a stream of map viewports to a stream of explore actions.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoRect
import io.reactivex.Observable

interface StationStateEmitter {
    fun stationsState(viewports: Observable<GeoRect>): Observable<out ExploreAction>
}
