/*
 * Builds PasswordValidationViewModel instances for Dagger from four providers: an auth service, a
 * keyboard hider, a keyboard shower and an activity owner. get resolves all four at call time and
 * passes them to the constructor in that order. newInstance does the same with values already in
 * hand. create only wraps the providers, and nothing is resolved until get runs.
 */
package com.ixtatia.bertha.android.app.ui.payment.password_validation;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;
import com.ixtatia.bertha.android.lib.android.KeyboardShower;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordValidationViewModel_Factory
        implements Factory<PasswordValidationViewModel> {
    private final Provider<AuthService> authServiceProvider;

    private final Provider<KeyboardHider> keyboardHiderProvider;

    private final Provider<KeyboardShower> keyboardShowerProvider;

    private final Provider<ActivityOwner> activityOwnerProvider;

    public PasswordValidationViewModel_Factory(
            Provider<AuthService> authServiceProvider,
            Provider<KeyboardHider> keyboardHiderProvider,
            Provider<KeyboardShower> keyboardShowerProvider,
            Provider<ActivityOwner> activityOwnerProvider) {
        this.authServiceProvider = authServiceProvider;
        this.keyboardHiderProvider = keyboardHiderProvider;
        this.keyboardShowerProvider = keyboardShowerProvider;
        this.activityOwnerProvider = activityOwnerProvider;
    }

    /**
     * Every call builds a new view model and asks each provider again, so two calls yield two
     * distinct view models even when the providers return shared dependencies. The argument order
     * must match the constructor's parameter order.
     */
    @Override
    public PasswordValidationViewModel get() {
        return new PasswordValidationViewModel(
                authServiceProvider.get(),
                keyboardHiderProvider.get(),
                keyboardShowerProvider.get(),
                activityOwnerProvider.get());
    }

    public static PasswordValidationViewModel_Factory create(
            Provider<AuthService> authServiceProvider,
            Provider<KeyboardHider> keyboardHiderProvider,
            Provider<KeyboardShower> keyboardShowerProvider,
            Provider<ActivityOwner> activityOwnerProvider) {
        return new PasswordValidationViewModel_Factory(
                authServiceProvider,
                keyboardHiderProvider,
                keyboardShowerProvider,
                activityOwnerProvider);
    }

    /**
     * Skips the providers, for callers that already hold the four dependencies.
     */
    public static PasswordValidationViewModel newInstance(AuthService authService, KeyboardHider keyboardHider, KeyboardShower keyboardShower, ActivityOwner activityOwner) {
        return new PasswordValidationViewModel(authService, keyboardHider, keyboardShower, activityOwner);
    }
}
