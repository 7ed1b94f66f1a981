/*
 * Supplies the app-wide PolygonLoader as a single CountryPolygonFactory built from the injected
 * Moshi and Context.
 */
package com.ixtatia.bertha.android.app.data.geography

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PolygonFactoryModule {

    @Provides
    @Singleton
    fun providesGeoJsonParser(moshi: Moshi, context: Context): PolygonLoader {
        return CountryPolygonFactory(moshi, context)
    }
}
