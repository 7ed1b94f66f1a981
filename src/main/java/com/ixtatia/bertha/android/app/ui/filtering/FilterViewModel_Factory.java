/*
 * Supplies FilterViewModel objects wired to six collaborators: the filter configuration service,
 * the use case that updates that configuration, a stored preference holding an optional fuel type,
 * feedback emails, feature flags and favorites. The constructor and create only keep the
 * providers. get resolves all six on each call and passes them to the view model's constructor,
 * while newInstance does the same with values the caller already has.
 */
package com.ixtatia.bertha.android.app.ui.filtering;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.ixtatia.bertha.android.app.usecase.filtering.UpdateFilterConfigUseCase;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<FilterConfigService> filterConfigServiceProvider;

  private final Provider<UpdateFilterConfigUseCase> updateFilterConfigUseCaseProvider;

  /**
   * The preference holds an Optional fuel type, so the stored value may be empty.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  private final Provider<FeedbackEmails> feedbackEmailsProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  public FilterViewModel_Factory(Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<UpdateFilterConfigUseCase> updateFilterConfigUseCaseProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FavoritesService> favoritesServiceProvider) {
    this.filterConfigServiceProvider = filterConfigServiceProvider;
    this.updateFilterConfigUseCaseProvider = updateFilterConfigUseCaseProvider;
    this.fuelTypePrefProvider = fuelTypePrefProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
  }

  @Override
  public FilterViewModel get() {
    // Reads the providers in constructor order: config service, update use case, fuel type
    // preference, emails, feature flags, favorites. Each is queried once per call, and each call
    // builds a separate view model.
    return new FilterViewModel(filterConfigServiceProvider.get(), updateFilterConfigUseCaseProvider.get(), fuelTypePrefProvider.get(), feedbackEmailsProvider.get(), featureFlagServiceProvider.get(), favoritesServiceProvider.get());
  }

  public static FilterViewModel_Factory create(
      Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<UpdateFilterConfigUseCase> updateFilterConfigUseCaseProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FavoritesService> favoritesServiceProvider) {
    return new FilterViewModel_Factory(filterConfigServiceProvider, updateFilterConfigUseCaseProvider, fuelTypePrefProvider, feedbackEmailsProvider, featureFlagServiceProvider, favoritesServiceProvider);}

  /**
   * Mirrors get without providers, for callers that already hold the six dependencies. If the
   * constructor changes, its parameter list has to change together with get's.
   */
  public static FilterViewModel newInstance(FilterConfigService filterConfigService,
      UpdateFilterConfigUseCase updateFilterConfigUseCase,
      Preference<Optional<FuelType>> fuelTypePref, FeedbackEmails feedbackEmails,
      FeatureFlagService featureFlagService, FavoritesService favoritesService) {
    return new FilterViewModel(filterConfigService, updateFilterConfigUseCase, fuelTypePref, feedbackEmails, featureFlagService, favoritesService);}
}
