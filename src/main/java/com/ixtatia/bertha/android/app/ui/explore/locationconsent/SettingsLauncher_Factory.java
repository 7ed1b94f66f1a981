/*
 * Creates a SettingsLauncher by calling its constructor with an ActivityOwner taken from a
 * provider. create stores the provider, and get() resolves it on each call.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsLauncher_Factory implements Factory<SettingsLauncher> {

    private final Provider<ActivityOwner> activityOwnerProvider;

    public SettingsLauncher_Factory(Provider<ActivityOwner> activityOwnerProvider) {
        this.activityOwnerProvider = activityOwnerProvider;
    }

    @Override
    public SettingsLauncher get() {
        // A new SettingsLauncher is constructed on every get(), even if the provider returns the
        // same ActivityOwner.
        return newInstance(activityOwnerProvider.get());
    }

    public static SettingsLauncher_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
        return new SettingsLauncher_Factory(activityOwnerProvider);
    }

    public static SettingsLauncher newInstance(ActivityOwner activityOwner) {
        return new SettingsLauncher(activityOwner);
    }
}
