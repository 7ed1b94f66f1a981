/*
 * Builds FuelTypeSelectorViewModel instances from a stored optional fuel-type preference, the
 * info-button handler, the feature-flag service and the root navigator. get pulls one value from
 * each provider per call and hands them to the constructor in that fixed order. newInstance does
 * the same with caller-supplied objects, and create only wraps the providers in a new factory.
 * Nothing is cached here, so two get calls yield two separate view models.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelTypeSelectorViewModel_Factory implements Factory<FuelTypeSelectorViewModel> {
  /**
   * The preference holds an Optional, so the stored value may be empty rather than a FuelType.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  public FuelTypeSelectorViewModel_Factory(
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    this.fuelTypePrefProvider = fuelTypePrefProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  @Override
  public FuelTypeSelectorViewModel get() {
    // The provider order here must match the constructor's parameters. All four types differ, so a
    // mismatch fails to compile instead of mixing values up.
    return new FuelTypeSelectorViewModel(
        fuelTypePrefProvider.get(),
        hoaInfoButtonHandlerProvider.get(),
        featureFlagServiceProvider.get(),
        rootNavigatorProvider.get());
  }

  public static FuelTypeSelectorViewModel_Factory create(
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    return new FuelTypeSelectorViewModel_Factory(
        fuelTypePrefProvider,
        hoaInfoButtonHandlerProvider,
        featureFlagServiceProvider,
        rootNavigatorProvider);
  }

  public static FuelTypeSelectorViewModel newInstance(
      Preference<Optional<FuelType>> fuelTypePref,
      HoaInfoButtonHandler hoaInfoButtonHandler,
      FeatureFlagService featureFlagService,
      RootNavigator rootNavigator) {
    return new FuelTypeSelectorViewModel(
        fuelTypePref, hoaInfoButtonHandler, featureFlagService, rootNavigator);
  }
}
