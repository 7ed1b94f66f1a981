/*
 * Dagger module that binds a single app-wide Boolean preference to the ShowMapDebugInfoWindow
 * qualifier, so injecting that qualifier yields the shared toggle.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MapDebugInfoModule {

    /**
     * Reads the stored flag and falls back to false when no value has been saved.
     */
    @Provides
    @Singleton
    @ShowMapDebugInfoWindow
    fun showMapDebugInfoWindow(prefs: RxSharedPreferences): Preference<Boolean> =
            prefs.getBoolean("ShowMapDebugInfoWindow", false) // Default to hidden
}
