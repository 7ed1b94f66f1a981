/*
 * Builds EditNameViewModel objects from three providers. get() asks each provider for a value and
 * passes the use case, root navigator and keyboard hider to the constructor in that order. Because
 * get() calls new, it returns a separate view model on every call.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.profile.UpdateNameUseCase;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNameViewModel_Factory implements Factory<EditNameViewModel> {
  private final Provider<UpdateNameUseCase> useCaseProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  public EditNameViewModel_Factory(Provider<UpdateNameUseCase> useCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<KeyboardHider> keyboardHiderProvider) {
    this.useCaseProvider = useCaseProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
  }

  @Override
  public EditNameViewModel get() {
    return new EditNameViewModel(useCaseProvider.get(), rootNavigatorProvider.get(), keyboardHiderProvider.get());
  }

  public static EditNameViewModel_Factory create(Provider<UpdateNameUseCase> useCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<KeyboardHider> keyboardHiderProvider) {
    // Wraps the providers without resolving them, so nothing is fetched until get() runs.
    return new EditNameViewModel_Factory(useCaseProvider, rootNavigatorProvider, keyboardHiderProvider);
  }

  /**
   * Builds a view model from values the caller already holds, with no providers involved.
   */
  public static EditNameViewModel newInstance(UpdateNameUseCase useCase, RootNavigator rootNavigator, KeyboardHider keyboardHider) {
    return new EditNameViewModel(useCase, rootNavigator, keyboardHider);
  }
}
