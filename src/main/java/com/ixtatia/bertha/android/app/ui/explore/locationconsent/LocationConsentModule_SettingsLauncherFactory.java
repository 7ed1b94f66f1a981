/*
 * Supplies a SettingsLauncher by calling a method on a LocationConsentModule instance instead of a
 * constructor, and rejects a null result.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SettingsLauncher binding goes through LocationConsentModule. The module receives an
 * ActivityOwner from another provider and builds the launcher on it.
 */
public final class LocationConsentModule_SettingsLauncherFactory implements Factory<SettingsLauncher> {
    /**
     * The module instance is captured once at construction, and every get() calls settingsLauncher
     * on this same object.
     */
    private final LocationConsentModule module;

    private final Provider<ActivityOwner> activityOwnerProvider;

    public LocationConsentModule_SettingsLauncherFactory(LocationConsentModule module, Provider<ActivityOwner> activityOwnerProvider) {
        this.module = module;
        this.activityOwnerProvider = activityOwnerProvider;
    }

    @Override
    public SettingsLauncher get() {
        // The ActivityOwner is fetched fresh on each call and passed to the module method.
        return settingsLauncher(module, activityOwnerProvider.get());
    }

    public static LocationConsentModule_SettingsLauncherFactory create(LocationConsentModule module, Provider<ActivityOwner> activityOwnerProvider) {
        return new LocationConsentModule_SettingsLauncherFactory(module, activityOwnerProvider);
    }

    public static SettingsLauncher settingsLauncher(LocationConsentModule instance, ActivityOwner activityOwner) {
        // checkNotNull turns a null return from the module into a NullPointerException carrying
        // this message, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.settingsLauncher(activityOwner), "Cannot return null from a non-@Nullable @Provides method");
    }
}
