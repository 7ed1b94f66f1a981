/*
 * Builds a LocationConsentManager from a Conductor Controller, a PermissionChecker and a
 * LocationConsentViewModel. get() pulls one value from each of the three providers in that order
 * and passes them to newInstance, the single place the constructor is called. create only stores
 * the providers for later use.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent;

import com.bluelinelabs.conductor.Controller;
import com.ixtatia.bertha.android.lib.android.PermissionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationConsentManager_Factory implements Factory<LocationConsentManager> {

    /**
     * The three providers are held unresolved, so what they yield is decided at each get() call,
     * not when the factory is built.
     */
    private final Provider<Controller> controllerProvider;
    private final Provider<PermissionChecker> permissionCheckerProvider;
    private final Provider<LocationConsentViewModel> viewModelProvider;

    public LocationConsentManager_Factory(Provider<Controller> controllerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationConsentViewModel> viewModelProvider) {
        this.controllerProvider = controllerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public LocationConsentManager get() {
        // Every call to get() asks each provider again, so whether the same Controller or view
        // model comes back depends on how those providers are bound.
        return newInstance(controllerProvider.get(), permissionCheckerProvider.get(), viewModelProvider.get());
    }

    public static LocationConsentManager_Factory create(Provider<Controller> controllerProvider, Provider<PermissionChecker> permissionCheckerProvider, Provider<LocationConsentViewModel> viewModelProvider) {
        return new LocationConsentManager_Factory(controllerProvider, permissionCheckerProvider, viewModelProvider);
    }

    public static LocationConsentManager newInstance(Controller controller, PermissionChecker permissionChecker, LocationConsentViewModel viewModel) {
        return new LocationConsentManager(controller, permissionChecker, viewModel);
    }
}
