/*
 * Lists the supported fuel cards, each with the fixed set of filling station brands where it is
 * accepted. A card applies to a station when that station's brand is in its acceptedAt set.
 */
package com.ixtatia.bertha.android.app.data.fillingstations

import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand

/**
 * Each set is built once per constant, and checks against it compare enum values.
 */
enum class FuelCard(val acceptedAt: Set<FillingStationBrand>) {
    dkv(
        setOf(
            FillingStationBrand.aral,
            FillingStationBrand.shell,
            FillingStationBrand.total,
            FillingStationBrand.avia,
            FillingStationBrand.esso,
            FillingStationBrand.jet,
            FillingStationBrand.omv,
            FillingStationBrand.hem
        )
    ),
    /**
     * Same as dkv without hem.
     */
    uta(
        setOf(
            FillingStationBrand.aral,
            FillingStationBrand.shell,
            FillingStationBrand.total,
            FillingStationBrand.avia,
            FillingStationBrand.esso,
            FillingStationBrand.jet,
            FillingStationBrand.omv
        )
    ),
    aral(
        setOf(
            FillingStationBrand.aral,
            FillingStationBrand.omv,
            FillingStationBrand.total
        )
    ),
    shell(
        setOf(
            FillingStationBrand.shell,
            FillingStationBrand.avia,
            FillingStationBrand.esso,
            FillingStationBrand.omv
        )
    ),
    total(
        setOf(
            FillingStationBrand.total,
            FillingStationBrand.avia,
            FillingStationBrand.aral,
            FillingStationBrand.westfalen
        )
    ),
    /**
     * Same as total without aral, so an aral station is in total's set but not in totalLocal's.
     */
    totalLocal(
        setOf(
            FillingStationBrand.total,
            FillingStationBrand.avia,
            FillingStationBrand.westfalen
        )
    ),
    /**
     * The only card whose set holds just one brand.
     */
    hem(
        setOf(
            FillingStationBrand.hem
        )
    )
}
