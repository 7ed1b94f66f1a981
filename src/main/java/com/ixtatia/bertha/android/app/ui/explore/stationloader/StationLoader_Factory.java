/*
 * Builds a StationLoader from a MapDebugInfoService and a CachedTileRepository. get() resolves
 * both providers and passes them to newInstance, the only place the constructor is invoked. create
 * stores the providers unresolved.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationLoader_Factory implements Factory<StationLoader> {

    private final Provider<MapDebugInfoService> mapDebugInfoServiceProvider;
    private final Provider<CachedTileRepository> repoProvider;

    public StationLoader_Factory(Provider<MapDebugInfoService> mapDebugInfoServiceProvider,
            Provider<CachedTileRepository> repoProvider) {
        this.mapDebugInfoServiceProvider = mapDebugInfoServiceProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public StationLoader get() {
        // The debug info service comes first and the repository second, matching the constructor,
        // and each get() yields a new StationLoader.
        return newInstance(mapDebugInfoServiceProvider.get(), repoProvider.get());
    }

    public static StationLoader_Factory create(Provider<MapDebugInfoService> mapDebugInfoServiceProvider, Provider<CachedTileRepository> repoProvider) {
        return new StationLoader_Factory(mapDebugInfoServiceProvider, repoProvider);
    }

    public static StationLoader newInstance(MapDebugInfoService mapDebugInfoService, CachedTileRepository cachedTileRepository) {
        return new StationLoader(mapDebugInfoService, cachedTileRepository);
    }
}
