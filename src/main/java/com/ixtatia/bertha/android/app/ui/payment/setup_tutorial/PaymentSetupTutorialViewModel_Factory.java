/*
 * Creates payment setup tutorial view models for Dagger from a single user service provider, which
 * is read again on every get() call. newInstance skips the provider and uses the user service it
 * is given.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial;

import com.ixtatia.bertha.android.app.data.auth.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSetupTutorialViewModel_Factory implements Factory<PaymentSetupTutorialViewModel> {
  private final Provider<UserService> userServiceProvider;

  public PaymentSetupTutorialViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public PaymentSetupTutorialViewModel get() {
    // A new view model is built on every call, because this factory keeps no instance of its own.
    return new PaymentSetupTutorialViewModel(userServiceProvider.get());
  }

  public static PaymentSetupTutorialViewModel_Factory create(
      Provider<UserService> userServiceProvider) {
    return new PaymentSetupTutorialViewModel_Factory(userServiceProvider);
  }

  public static PaymentSetupTutorialViewModel newInstance(UserService userService) {
    return new PaymentSetupTutorialViewModel(userService);
  }
}
