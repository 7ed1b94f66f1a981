/*
 * Fills the dependency fields of an EditNameController that already exists, following Dagger's
 * MembersInjector contract. The constructor or create stores three providers. Each injectMembers
 * call then takes one value from each provider and writes it into the controller: first the ref
 * watcher through the base controller's injector, then the view model and the info-button handler.
 * The static inject methods do the single field writes, so other code can set one field without
 * building this class.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_name;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNameController_MembersInjector implements MembersInjector<EditNameController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<EditNameViewModel> viewModelProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public EditNameController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditNameViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  public static MembersInjector<EditNameController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<EditNameViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new EditNameController_MembersInjector(refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(EditNameController instance) {
    // The inherited ref-watcher field is set through the base controller's injector, because this
    // class only writes the fields that EditNameController declares itself.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
  }

  public static void injectViewModel(EditNameController instance,
      EditNameViewModel viewModel) {
    // This is a direct field write, so viewModel must stay visible to this package; making it
    // private would stop this line from compiling.
    instance.viewModel = viewModel;
  }

  public static void injectHoaInfoButtonHandler(EditNameController instance,
      HoaInfoButtonHandler hoaInfoButtonHandler) {
    instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
  }
}
