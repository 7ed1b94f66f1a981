/*
 * Reads a bundled JSON asset of nested coordinate arrays with Moshi and turns it into lists of
 * GeoLocation rings for the PolygonLoader contract. germanyPolygon passes the asset name to
 * parseFromAssets, which builds the List<List<List<Double>>> type, decodes the buffered asset
 * stream and swaps each pair into lat/lng order.
 */
package com.ixtatia.bertha.android.app.data.geography

import android.content.Context
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.io.InterruptedIOException
import okio.Okio

class CountryPolygonFactory(
    private val moshi: Moshi,
    private val context: Context
) : PolygonLoader {

    @Throws(IOException::class)
    override fun germanyPolygon(): List<List<GeoLocation>> =
        parseFromAssets("germany_outline_polygon.json")

    @Throws(IOException::class)
    private fun parseFromAssets(fileName: String): List<List<GeoLocation>> {
        return try {
            val assetStream = context.assets.open(fileName)
            val json = Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
                Types.newParameterizedType(List::class.java, Double::class.javaObjectType)))
            val adapter: JsonAdapter<List<List<List<Double>>>> = moshi.adapter(json)
            // use closes the buffered source, and with it the asset stream, after parsing; a JSON
            // null document yields an empty list.
            Okio.buffer(Okio.source(assetStream)).use {
                // Each point is stored as [lng, lat]
                adapter.fromJson(it)?.map {
                    // Index 1 becomes lat and index 0 becomes lng, so [13.4, 52.5] yields lat
                    // 52.5, lng 13.4.
                    it.map { GeoLocation(lat = it[1], lng = it[0]) }
                } ?: emptyList()
            }
        } catch (ioe: InterruptedIOException) {
            // Only an interrupted read becomes an empty list; any other IOException propagates to
            // the caller.
            emptyList()
        }
    }
}
