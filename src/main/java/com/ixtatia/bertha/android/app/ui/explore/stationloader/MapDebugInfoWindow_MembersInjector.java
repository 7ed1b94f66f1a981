/*
 * Fills the service and showPref fields of an already-constructed MapDebugInfoWindow instead of
 * creating the window. injectMembers fetches one value from each provider and assigns service
 * first, then showPref. The static inject methods let callers set either field on its own.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader;

import com.f2prateek.rx.preferences2.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapDebugInfoWindow_MembersInjector implements MembersInjector<MapDebugInfoWindow> {

    private final Provider<MapDebugInfoService> serviceProvider;
    private final Provider<Preference<Boolean>> showPrefProvider;

    public MapDebugInfoWindow_MembersInjector(Provider<MapDebugInfoService> serviceProvider, Provider<Preference<Boolean>> showPrefProvider) {
        this.serviceProvider = serviceProvider;
        this.showPrefProvider = showPrefProvider;
    }

    public static MembersInjector<MapDebugInfoWindow> create(Provider<MapDebugInfoService> serviceProvider, Provider<Preference<Boolean>> showPrefProvider) {
        return new MapDebugInfoWindow_MembersInjector(serviceProvider, showPrefProvider);
    }

    @Override
    public void injectMembers(MapDebugInfoWindow instance) {
        injectService(instance, serviceProvider.get());
        injectShowPref(instance, showPrefProvider.get());
    }

    public static void injectService(MapDebugInfoWindow instance, MapDebugInfoService service) {
        // This writes the field directly from the same package, so the service field on
        // MapDebugInfoWindow cannot be private.
        instance.service = service;
    }

    public static void injectShowPref(MapDebugInfoWindow instance, Preference<Boolean> showPref) {
        // Any value already in showPref is overwritten, so calling injectMembers twice replaces
        // both fields with fresh provider results.
        instance.showPref = showPref;
    }
}
