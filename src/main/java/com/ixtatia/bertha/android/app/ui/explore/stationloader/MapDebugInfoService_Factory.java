/*
 * Creates a MapDebugInfoService from a Moshi instance obtained through a provider, and get()
 * resolves that provider and constructs a new service each time.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDebugInfoService_Factory implements Factory<MapDebugInfoService> {

    /**
     * The Moshi provider is kept unresolved until get() is called.
     */
    private final Provider<Moshi> moshiProvider;

    public MapDebugInfoService_Factory(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    @Override
    public MapDebugInfoService get() {
        return newInstance(moshiProvider.get());
    }

    public static MapDebugInfoService_Factory create(Provider<Moshi> moshiProvider) {
        return new MapDebugInfoService_Factory(moshiProvider);
    }

    public static MapDebugInfoService newInstance(Moshi moshi) {
        return new MapDebugInfoService(moshi);
    }
}
