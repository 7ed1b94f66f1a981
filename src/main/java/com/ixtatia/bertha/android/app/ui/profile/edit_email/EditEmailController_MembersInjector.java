/*
 * Supplies dependencies to an already created EditEmailController through Dagger's
 * MembersInjector. The injector keeps three providers, and injectMembers takes one value from each
 * and assigns the base-class RefWatcher, the view model and the info-button handler, in that
 * order.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_email;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEmailController_MembersInjector implements MembersInjector<EditEmailController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<EditEmailViewModel> viewModelProvider;

  /**
   * Provider for the handler stored in the controller's hoaInfoButtonHandler field.
   */
  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public EditEmailController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditEmailViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  public static MembersInjector<EditEmailController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditEmailViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new EditEmailController_MembersInjector(
        refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(EditEmailController instance) {
    // The base injector sets the inherited field before the controller's own fields are filled.
    // Every call fetches new values from all three providers, so repeated injection overwrites the
    // earlier values.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
  }

  /**
   * These are plain field assignments with no null check; the target fields must stay accessible
   * from this package for the writes to compile.
   */
  public static void injectViewModel(EditEmailController instance, EditEmailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHoaInfoButtonHandler(
      EditEmailController instance, HoaInfoButtonHandler hoaInfoButtonHandler) {
    instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
  }
}
