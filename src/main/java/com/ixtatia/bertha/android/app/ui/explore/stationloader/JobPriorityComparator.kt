/*
 * Orders jobs by the distance from their tile's center to the viewport center, so the job nearer
 * the center sorts first.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.lib.geo.metersBetween
import java.util.Comparator

/**
 * Priorities a [TileRepository] job, so that jobs whose tiles are closer to the center of the
 * viewport will be loaded first.
 */
internal class JobPriorityComparator(viewport: GeoRect) : Comparator<Job> {

    /**
     * The center is fixed at construction, so a moved viewport needs a new comparator instance.
     */
    private val center = viewport.center

    /**
     * Each distance is truncated to whole meters and the difference is returned. For example,
     * tiles 120.7 m and 340.2 m away give 120 − 340 = −220, which puts the first tile ahead. Tiles
     * whose distances truncate to the same meter compare as equal.
     */
    override fun compare(job1: Job, job2: Job): Int =
            job1
                    .tile
                    .let { tile ->
                        metersBetween(
                                latFrom = tile.centerLat,
                                lngFrom = tile.centerLng,
                                latTo = center.lat,
                                lngTo = center.lng
                        )
                                .toInt()
                    }
                    .minus(
                            job2
                                    .tile
                                    .let { tile ->
                                        metersBetween(
                                                latFrom = tile.centerLat,
                                                lngFrom = tile.centerLng,
                                                latTo = center.lat,
                                                lngTo = center.lng
                                        ).toInt()
                                    }
                    )

}
