/*
 * Builds a LocationConsentViewModel from four dependencies: a PermissionChecker, a stored
 * DataConsent preference, a SettingsLauncher and a GetLocationStatusUseCase. get() resolves all
 * four providers in declaration order and forwards them to newInstance, which makes the only
 * constructor call. create wraps the providers without resolving them.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent;

import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase;
import com.ixtatia.bertha.android.lib.android.PermissionChecker;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationConsentViewModel_Factory implements Factory<LocationConsentViewModel> {

    private final Provider<PermissionChecker> permissionCheckerProvider;
    /**
     * This is the rx-preferences Preference wrapper. The view model receives the Preference object
     * itself rather than a snapshot of its DataConsent value, so it can read or write the stored
     * consent later.
     */
    private final Provider<Preference<DataConsent>> locationConsentPrefProvider;
    private final Provider<SettingsLauncher> settingsLauncherProvider;
    private final Provider<GetLocationStatusUseCase> locationStatusUseCaseProvider;

    public LocationConsentViewModel_Factory(Provider<PermissionChecker> permissionCheckerProvider, Provider<Preference<DataConsent>> locationConsentPrefProvider, Provider<SettingsLauncher> settingsLauncherProvider, Provider<GetLocationStatusUseCase> locationStatusUseCaseProvider) {
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.locationConsentPrefProvider = locationConsentPrefProvider;
        this.settingsLauncherProvider = settingsLauncherProvider;
        this.locationStatusUseCaseProvider = locationStatusUseCaseProvider;
    }

    @Override
    public LocationConsentViewModel get() {
        // The providers are resolved left to right, with one get() each per call. Their positions
        // must line up with the constructor parameters: checker, preference, launcher, use case.
        return newInstance(permissionCheckerProvider.get(), locationConsentPrefProvider.get(), settingsLauncherProvider.get(), locationStatusUseCaseProvider.get());
    }

    public static LocationConsentViewModel_Factory create(Provider<PermissionChecker> permissionCheckerProvider, Provider<Preference<DataConsent>> locationConsentPrefProvider, Provider<SettingsLauncher> settingsLauncherProvider, Provider<GetLocationStatusUseCase> locationStatusUseCaseProvider) {
        return new LocationConsentViewModel_Factory(permissionCheckerProvider, locationConsentPrefProvider, settingsLauncherProvider, locationStatusUseCaseProvider);
    }

    /**
     * This static path builds the view model from dependencies that are already resolved,
     * bypassing the providers.
     */
    public static LocationConsentViewModel newInstance(PermissionChecker permissionChecker, Preference<DataConsent> locationConsentPref, SettingsLauncher settingsLauncher, GetLocationStatusUseCase locationStatusUseCase) {
        return new LocationConsentViewModel(permissionChecker, locationConsentPref, settingsLauncher, locationStatusUseCase);
    }
}
