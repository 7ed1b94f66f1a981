/*
 * Builds a CachedTileRepository from a TimestampClock, a FillingStationService and a
 * MapDebugInfoService, each obtained through a Provider. get() resolves the three providers and
 * passes them by position to newInstance, which calls the constructor. Because newInstance always
 * uses new, each get() yields a distinct repository. create only stores the providers.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader;

import com.ixtatia.bertha.android.app.data.clock.TimestampClock;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CachedTileRepository_Factory implements Factory<CachedTileRepository> {

    /**
     * The providers are held unresolved, so the clock, the station service and the debug service
     * are looked up only when get() runs.
     */
    private final Provider<TimestampClock> timestampClockProvider;
    private final Provider<FillingStationService> fillingStationServiceProvider;
    private final Provider<MapDebugInfoService> mapDebugInfoServiceProvider;

    public CachedTileRepository_Factory(Provider<TimestampClock> timestampClockProvider,
            Provider<FillingStationService> fillingStationServiceProvider,
            Provider<MapDebugInfoService> mapDebugInfoServiceProvider) {
        this.timestampClockProvider = timestampClockProvider;
        this.fillingStationServiceProvider = fillingStationServiceProvider;
        this.mapDebugInfoServiceProvider = mapDebugInfoServiceProvider;
    }

    @Override
    public CachedTileRepository get() {
        // Order matters here: the timestamp clock, then the filling station service, then the
        // debug info service, matching the constructor.
        return newInstance(timestampClockProvider.get(), fillingStationServiceProvider.get(), mapDebugInfoServiceProvider.get());
    }

    public static CachedTileRepository_Factory create(Provider<TimestampClock> timestampClockProvider, Provider<FillingStationService> fillingStationServiceProvider, Provider<MapDebugInfoService> mapDebugInfoServiceProvider) {
        return new CachedTileRepository_Factory(timestampClockProvider, fillingStationServiceProvider, mapDebugInfoServiceProvider);
    }

    /**
     * This is the direct construction path for callers that already hold all three dependencies.
     */
    public static CachedTileRepository newInstance(TimestampClock timestampClock, FillingStationService fillingStationService, MapDebugInfoService mapDebugInfoService) {
        return new CachedTileRepository(timestampClock, fillingStationService, mapDebugInfoService);
    }
}
