package com.ixtatia.bertha.android.app.ui.explore.locationconsent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SettingsLauncher binding goes through LocationConsentModule. The module receives a
 * SettingsLauncher from another provider and returns one.
 */
public final class LocationConsentModule_SettingsLauncherFactory implements Factory<SettingsLauncher> {
    private final LocationConsentModule module;

    private final Provider<SettingsLauncher> settingsLauncherProvider;

    public LocationConsentModule_SettingsLauncherFactory(LocationConsentModule module, Provider<SettingsLauncher> settingsLauncherProvider) {
        this.module = module;
        this.settingsLauncherProvider = settingsLauncherProvider;
    }

    @Override
    public SettingsLauncher get() {
        return settingsLauncher(module, settingsLauncherProvider.get());
    }

    public static LocationConsentModule_SettingsLauncherFactory create(LocationConsentModule module, Provider<SettingsLauncher> settingsLauncherProvider) {
        return new LocationConsentModule_SettingsLauncherFactory(module, settingsLauncherProvider);
    }

    public static SettingsLauncher settingsLauncher(LocationConsentModule instance, SettingsLauncher settingsLauncherProvider) {
        // If the module method returns null, this throws NullPointerException with this message
        // when the binding is resolved.
        return Preconditions.checkNotNull(instance.settingsLauncher(settingsLauncherProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
