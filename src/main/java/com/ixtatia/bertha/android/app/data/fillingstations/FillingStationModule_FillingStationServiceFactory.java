/*
 * Supplies FillingStationService by passing a BerthaApiFillingStationService to the module's
 * fillingStationService method. Callers can then depend on the FillingStationService type alone.
 * get resolves the argument from its provider and hands it to the module. The static
 * fillingStationService does the same with values the caller already holds.
 */
package com.ixtatia.bertha.android.app.data.fillingstations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FillingStationModule_FillingStationServiceFactory implements Factory<FillingStationService> {
  private final FillingStationModule module;

  private final Provider<BerthaApiFillingStationService> berthaApiFillingStationServiceProvider;

  public FillingStationModule_FillingStationServiceFactory(FillingStationModule module,
      Provider<BerthaApiFillingStationService> berthaApiFillingStationServiceProvider) {
    this.module = module;
    this.berthaApiFillingStationServiceProvider = berthaApiFillingStationServiceProvider;
  }

  @Override
  public FillingStationService get() {
    return fillingStationService(module, berthaApiFillingStationServiceProvider.get());
  }

  public static FillingStationModule_FillingStationServiceFactory create(
      FillingStationModule module,
      Provider<BerthaApiFillingStationService> berthaApiFillingStationServiceProvider) {
    return new FillingStationModule_FillingStationServiceFactory(module, berthaApiFillingStationServiceProvider);
  }

  public static FillingStationService fillingStationService(FillingStationModule instance,
      BerthaApiFillingStationService berthaApiFillingStationService) {
    // A null return from the module method throws a NullPointerException with this message,
    // because the binding is not marked @Nullable. The check runs on every call, not only the
    // first.
    return Preconditions.checkNotNull(instance.fillingStationService(berthaApiFillingStationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
