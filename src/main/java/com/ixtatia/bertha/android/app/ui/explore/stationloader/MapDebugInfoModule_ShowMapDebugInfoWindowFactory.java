/*
 * Supplies a Preference<Boolean> by passing an RxSharedPreferences instance to
 * MapDebugInfoModule.showMapDebugInfoWindow, and rejects a null result.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapDebugInfoModule_ShowMapDebugInfoWindowFactory implements Factory<Preference<Boolean>> {
    /**
     * The module instance is kept for the factory's lifetime, and each get() calls the same
     * object.
     */
    private final MapDebugInfoModule module;

    private final Provider<RxSharedPreferences> prefsProvider;

    public MapDebugInfoModule_ShowMapDebugInfoWindowFactory(MapDebugInfoModule module, Provider<RxSharedPreferences> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Preference<Boolean> get() {
        // RxSharedPreferences is resolved anew on each call before the module method runs.
        return showMapDebugInfoWindow(module, prefsProvider.get());
    }

    public static MapDebugInfoModule_ShowMapDebugInfoWindowFactory create(MapDebugInfoModule module, Provider<RxSharedPreferences> prefsProvider) {
        return new MapDebugInfoModule_ShowMapDebugInfoWindowFactory(module, prefsProvider);
    }

    public static Preference<Boolean> showMapDebugInfoWindow(MapDebugInfoModule instance, RxSharedPreferences rxSharedPreferences) {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message instead of handing null to callers.
        return Preconditions.checkNotNull(instance.showMapDebugInfoWindow(rxSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
