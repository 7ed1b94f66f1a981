/*
 * Decides whether a map viewport touches any of the Germany polygons supplied by a PolygonLoader.
 * overlaps wraps the load in an Observable subscribed on the given scheduler, then tests each
 * polygon in two steps: whether any vertex lies inside the viewport, then whether any viewport
 * corner lies inside the polygon, by counting edge crossings of an eastward horizontal ray. The
 * loaded polygons are kept in a field and reused while non-empty, so later calls skip parsing.
 */
package com.ixtatia.bertha.android.app.data.geography

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.PolygonOverlapChecker
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class GermanyPolygonOverlapChecker @Inject constructor(
    private val polygonFactory: PolygonLoader
) : PolygonOverlapChecker {

    /**
     * Filled lazily inside the callable; stays null until the first subscription runs.
     */
    private var polygons: List<List<GeoLocation>>? = null

    override fun overlaps(viewports: GeoRect, scheduler: Scheduler): Observable<Boolean> {
        return germanyPolygon()
            .map { isGermanyVisible(it, viewports) }
            .subscribeOn(scheduler)
    }

    private fun germanyPolygon(): Observable<List<List<GeoLocation>>> {
        return Observable.fromCallable {
            // An empty result, such as the one returned after an interrupted read, is not treated
            // as cached, so the next subscription loads again.
            if (polygons.isNullOrEmpty()) {
                polygons = polygonFactory.germanyPolygon()
            }
            polygons!!
        }
    }

    private fun isGermanyVisible(
        polygons: List<List<GeoLocation>>,
        viewport: GeoRect
    ): Boolean {

        // Returns true at the first polygon that has a vertex in the viewport or contains a
        // viewport corner; returns false only when no polygon does.
        polygons.forEach { polygon ->
            when {
                borderPolygonCollision(polygon, viewport) -> {
                    return true
                }
                raycastCollision(polygon, viewport) -> {
                    return true
                }
            }
        }
        return false
    }

    private fun borderPolygonCollision(
        polygon: List<GeoLocation>,
        viewport: GeoRect
    ) = polygon.any { geoCoordinate ->
        val lat = geoCoordinate.lat
        val lng = geoCoordinate.lng

        viewport.contains(lat, lng)
    }

    private fun raycastCollision(
        polygon: List<GeoLocation>,
        viewport: GeoRect
    ): Boolean {

        // Run a ray casting algorithm to check if the geo polygon is filling the given geo rectangle
        val northWestCorner = GeoLocation(viewport.ne.lat, viewport.sw.lng)
        val northEastCorner = GeoLocation(viewport.ne.lat, viewport.ne.lng)
        val southWestCorner = GeoLocation(viewport.sw.lat, viewport.sw.lng)
        val southEastCorner = GeoLocation(viewport.sw.lat, viewport.ne.lng)

        // One crossing counter per corner, each incremented once for every edge that the corner's
        // eastward ray crosses.
        var intersectionCountNorthWest = 0
        var intersectionCountNorthEast = 0
        var intersectionCountSouthWest = 0
        var intersectionCountSouthEast = 0

        // Edges join consecutive vertices only, so a ring is closed only if its data repeats the
        // first vertex at the end.
        for (index in 1 until polygon.size) {
            val vertex1 = polygon[index - 1]
            val vertex2 = polygon[index]

            @Suppress("LiftReturnOrAssignment")
            if (hasIntersection(vertex1, vertex2, northWestCorner)) { intersectionCountNorthWest++ }
            if (hasIntersection(vertex1, vertex2, northEastCorner)) { intersectionCountNorthEast++ }
            if (hasIntersection(vertex1, vertex2, southWestCorner)) { intersectionCountSouthWest++ }
            if (hasIntersection(vertex1, vertex2, southEastCorner)) { intersectionCountSouthEast++ }
        }

        // Any single corner with an odd crossing count is enough to report an overlap.
        return raycastCountIntersection(intersectionCountSouthWest) ||
            raycastCountIntersection(intersectionCountSouthEast) ||
            raycastCountIntersection(intersectionCountNorthWest) ||
            raycastCountIntersection(intersectionCountNorthEast)
    }

    /**
     * The half-open lat range (min exclusive, max inclusive) counts a vertex shared by two edges
     * once, and horizontal edges are skipped, which keeps the division below from dividing by
     * zero.
     */
    private fun hasIntersection(vertex1: GeoLocation, vertex2: GeoLocation, point: GeoLocation): Boolean {
        val px = point.lng
        val py = point.lat

        if (py > min(vertex1.lat, vertex2.lat) && py <= max(vertex1.lat, vertex2.lat) && px <= max(vertex1.lng, vertex2.lng) && vertex1.lat != vertex2.lat) {
            // Example: for an edge from (lat 0, lng 0) to (lat 10, lng 10) and a point at lat 5,
            // xintersection is 5, so a point at lng 3 counts and one at lng 7 does not.
            val xintersection = (py - vertex1.lat) * (vertex2.lng - vertex1.lng) / (vertex2.lat - vertex1.lat) + vertex1.lng
            // For a vertical edge, the max-lng check above has already placed the point west of
            // it.
            if (vertex1.lng == vertex2.lng || px <= xintersection) {
                return true
            }
        }
        return false
    }

    /**
     * An intersection count of 0 means no filling
     * An intersection count of 1 means filling
     * An even intersection count means no filling
     * An odd intersection count > 1 means filling
     */
    private fun raycastCountIntersection(intersectionCount: Int) = intersectionCount % 2 != 0
}
