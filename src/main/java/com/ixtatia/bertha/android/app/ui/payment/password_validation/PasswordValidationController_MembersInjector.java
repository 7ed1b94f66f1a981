/*
 * Fills the fields of a PasswordValidationController after it has been built, for Dagger's members
 * injection. Three providers are held, and injectMembers pulls one value from each and writes it
 * into the controller. The leak watcher goes in first, through the base controller's injector,
 * then the view model and the info button handler. The static inject methods set a single field
 * without any provider.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordValidationController_MembersInjector
        implements MembersInjector<PasswordValidationController> {
    /**
     * Optional leak watcher handed to the base controller's injector rather than set on a field
     * declared here.
     */
    private final Provider<Optional<RefWatcher>> refWatcherProvider;

    private final Provider<PasswordValidationViewModel> viewModelProvider;

    private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

    public PasswordValidationController_MembersInjector(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<PasswordValidationViewModel> viewModelProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
        this.refWatcherProvider = refWatcherProvider;
        this.viewModelProvider = viewModelProvider;
        this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    }

    public static MembersInjector<PasswordValidationController> create(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<PasswordValidationViewModel> viewModelProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
        return new PasswordValidationController_MembersInjector(
                refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
    }

    /**
     * Each call draws new values from the providers, so injecting one controller twice may replace
     * its fields with other objects, depending on how each provider is bound. The base-class field
     * is set before the subclass fields.
     */
    @Override
    public void injectMembers(PasswordValidationController instance) {
        BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
        injectViewModel(instance, viewModelProvider.get());
        injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
    }

    public static void injectViewModel(
        PasswordValidationController instance, PasswordValidationViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectHoaInfoButtonHandler(
        PasswordValidationController instance, HoaInfoButtonHandler hoaInfoButtonHandler) {
        instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
    }
}
