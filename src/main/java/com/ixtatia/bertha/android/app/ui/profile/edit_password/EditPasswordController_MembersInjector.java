/*
 * Fills the dependency fields of an EditPasswordViewModel's controller, EditPasswordController,
 * following Dagger's MembersInjector contract. The three providers are stored when the injector is
 * built. Each injectMembers call asks each provider for one value and writes it into the
 * controller: the ref watcher through the base controller's injector, then the view model and the
 * info-button handler. The static inject methods each do one field write and can be used on their
 * own.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPasswordController_MembersInjector implements MembersInjector<EditPasswordController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<EditPasswordViewModel> viewModelProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public EditPasswordController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditPasswordViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  public static MembersInjector<EditPasswordController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditPasswordViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new EditPasswordController_MembersInjector(refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(EditPasswordController instance) {
    // The base injector owns the inherited ref-watcher field, so it is delegated there rather than
    // written here; each provider's get() runs once per injectMembers call.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
  }

  public static void injectViewModel(EditPasswordController instance,
      EditPasswordViewModel viewModel) {
    // This is a plain assignment, so the controller's viewModel field cannot be private; if a
    // second injection runs, it overwrites whatever the field held.
    instance.viewModel = viewModel;
  }

  public static void injectHoaInfoButtonHandler(EditPasswordController instance,
      HoaInfoButtonHandler hoaInfoButtonHandler) {
    // The same visibility rule applies to hoaInfoButtonHandler.
    instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
  }
}
