/*
 * Dagger module that binds three interfaces to implementations, so any class injecting
 * TileRepository, StationStateEmitter or PolygonOverlapChecker receives the cached, real or
 * Germany checker class.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.geography.GermanyPolygonOverlapChecker
import com.ixtatia.bertha.android.app.ui.explore.stationloader.CachedTileRepository
import com.ixtatia.bertha.android.app.ui.explore.stationloader.TileRepository
import dagger.Binds
import dagger.Module

@Module
abstract class ExploreModule {
    @Binds abstract fun provideTileRepository(realRepo: CachedTileRepository): TileRepository
    @Binds abstract fun provideStationStateEmitter(emitter: RealStationStateEmitter): StationStateEmitter
    @Binds abstract fun providePolygonOverlapChecker(checker: GermanyPolygonOverlapChecker): PolygonOverlapChecker
}
