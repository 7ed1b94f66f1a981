/*
 * Produces EditEmailViewModel instances for Dagger from five providers held since construction.
 * Each get call asks every provider once and passes the five results, in constructor order, to a
 * new view model. create only wraps the providers, and newInstance builds the view model from
 * ready values without any provider.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email;

import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.profile.UpdateEmailUseCase;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEmailViewModel_Factory implements Factory<EditEmailViewModel> {
  private final Provider<UpdateEmailUseCase> useCaseProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  /**
   * The ActivityOwner and KeyboardHider come from providers like the other dependencies; the
   * factory keeps no reference to any value it receives, only to the providers.
   */
  private final Provider<ActivityOwner> activityOwnerProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public EditEmailViewModel_Factory(
      Provider<UpdateEmailUseCase> useCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<KeyboardHider> keyboardHiderProvider,
      Provider<ActivityOwner> activityOwnerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
    this.activityOwnerProvider = activityOwnerProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public EditEmailViewModel get() {
    // Nothing is memoized, so two get calls give two distinct view models; whether they share the
    // use case, navigator or other collaborators depends on how those providers are bound.
    return new EditEmailViewModel(
        useCaseProvider.get(),
        rootNavigatorProvider.get(),
        keyboardHiderProvider.get(),
        activityOwnerProvider.get(),
        linkButtonHandlerProvider.get());
  }

  public static EditEmailViewModel_Factory create(
      Provider<UpdateEmailUseCase> useCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<KeyboardHider> keyboardHiderProvider,
      Provider<ActivityOwner> activityOwnerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    return new EditEmailViewModel_Factory(
        useCaseProvider,
        rootNavigatorProvider,
        keyboardHiderProvider,
        activityOwnerProvider,
        linkButtonHandlerProvider);
  }

  public static EditEmailViewModel newInstance(
      UpdateEmailUseCase useCase,
      RootNavigator rootNavigator,
      KeyboardHider keyboardHider,
      ActivityOwner activityOwner,
      LinkButtonHandler linkButtonHandler) {
    // The arguments are forwarded in the same order as in get, so a change to the view model's
    // constructor signature means updating get, create and newInstance together.
    return new EditEmailViewModel(
        useCase,
        rootNavigator,
        keyboardHider,
        activityOwner,
        linkButtonHandler);
  }
}
