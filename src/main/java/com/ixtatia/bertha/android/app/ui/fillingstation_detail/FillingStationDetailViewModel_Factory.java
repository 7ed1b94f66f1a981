/*
 * Builds FillingStationDetailViewModel instances from twelve dependencies. The interactor, sharer
 * and navigator have their own factories alongside. When those factories back the providers, one
 * get() here cascades into their get() calls. The constructor only stores providers; get()
 * resolves all twelve in constructor order and passes them on, and newInstance does the same with
 * ready values.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.fillingstation.IsFillingStationWithinReachForFuelingUseCase;
import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.ShowSoftlaunchTeaserForStationUseCase;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A Factory is a Provider, so this can fill the view model provider of
 * FillingStationDetailController_MembersInjector.
 */
public final class FillingStationDetailViewModel_Factory implements Factory<FillingStationDetailViewModel> {
  private final Provider<FillingStationDetailInteractor> interactorProvider;

  /**
   * The sharer here and the navigator below can come from the factories that follow, which build
   * each from an ActivityOwner.
   */
  private final Provider<FillingStationSharer> fillingStationSharerProvider;

  private final Provider<FillingStationNavigator> fillingStationNavigatorProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<FeedbackEmails> feedbackEmailsProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Same preference type as the one handed to the favorites view model: a stored Optional fuel
   * type that can be empty.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  /**
   * Yields the SoftLaunchTeaserService, the ninth argument. It is separate from the teaser use
   * case, which comes tenth.
   */
  private final Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider;

  private final Provider<ShowSoftlaunchTeaserForStationUseCase> showSoftlaunchTeaserForStationUseCaseProvider;

  /**
   * Yields an IsFillingStationWithinReachForFuelingUseCase, which lands in the constructor's
   * eleventh position.
   */
  private final Provider<IsFillingStationWithinReachForFuelingUseCase> fillingStationOutOfReachUseCaseProvider;

  /**
   * Yields a GetLocationStatusUseCase, the twelfth and last constructor argument.
   */
  private final Provider<GetLocationStatusUseCase> getLocationUseCaseProvider;

  /**
   * Stores the twelve providers without calling them, so building the factory resolves nothing.
   */
  public FillingStationDetailViewModel_Factory(
      Provider<FillingStationDetailInteractor> interactorProvider,
      Provider<FillingStationSharer> fillingStationSharerProvider,
      Provider<FillingStationNavigator> fillingStationNavigatorProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<Clock> clockProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider,
      Provider<ShowSoftlaunchTeaserForStationUseCase> showSoftlaunchTeaserForStationUseCaseProvider,
      Provider<IsFillingStationWithinReachForFuelingUseCase> fillingStationOutOfReachUseCaseProvider,
      Provider<GetLocationStatusUseCase> getLocationUseCaseProvider) {
    this.interactorProvider = interactorProvider;
    this.fillingStationSharerProvider = fillingStationSharerProvider;
    this.fillingStationNavigatorProvider = fillingStationNavigatorProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.clockProvider = clockProvider;
    this.fuelTypePrefProvider = fuelTypePrefProvider;
    this.softLaunchTeaserServiceProvider = softLaunchTeaserServiceProvider;
    this.showSoftlaunchTeaserForStationUseCaseProvider = showSoftlaunchTeaserForStationUseCaseProvider;
    this.fillingStationOutOfReachUseCaseProvider = fillingStationOutOfReachUseCaseProvider;
    this.getLocationUseCaseProvider = getLocationUseCaseProvider;
  }

  @Override
  public FillingStationDetailViewModel get() {
    // Each call makes a new view model after twelve provider calls run left to right. A provider
    // that builds, such as an interactor factory, runs its own dependency calls at that point. An
    // exception from any of them leaves no view model.
    return new FillingStationDetailViewModel(interactorProvider.get(), fillingStationSharerProvider.get(), fillingStationNavigatorProvider.get(), featureFlagServiceProvider.get(), feedbackEmailsProvider.get(), rootNavigatorProvider.get(), clockProvider.get(), fuelTypePrefProvider.get(), softLaunchTeaserServiceProvider.get(), showSoftlaunchTeaserForStationUseCaseProvider.get(), fillingStationOutOfReachUseCaseProvider.get(), getLocationUseCaseProvider.get());
  }

  public static FillingStationDetailViewModel_Factory create(
      Provider<FillingStationDetailInteractor> interactorProvider,
      Provider<FillingStationSharer> fillingStationSharerProvider,
      Provider<FillingStationNavigator> fillingStationNavigatorProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<Clock> clockProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider,
      Provider<ShowSoftlaunchTeaserForStationUseCase> showSoftlaunchTeaserForStationUseCaseProvider,
      Provider<IsFillingStationWithinReachForFuelingUseCase> fillingStationOutOfReachUseCaseProvider,
      Provider<GetLocationStatusUseCase> getLocationUseCaseProvider) {
    return new FillingStationDetailViewModel_Factory(interactorProvider, fillingStationSharerProvider, fillingStationNavigatorProvider, featureFlagServiceProvider, feedbackEmailsProvider, rootNavigatorProvider, clockProvider, fuelTypePrefProvider, softLaunchTeaserServiceProvider, showSoftlaunchTeaserForStationUseCaseProvider, fillingStationOutOfReachUseCaseProvider, getLocationUseCaseProvider);
  }

  /**
   * Mirrors the constructor's twelve parameters in order. Adding a dependency means a new field,
   * both constructor parameter lists, get(), create and this method.
   */
  public static FillingStationDetailViewModel newInstance(
      FillingStationDetailInteractor interactor, FillingStationSharer fillingStationSharer,
      FillingStationNavigator fillingStationNavigator, FeatureFlagService featureFlagService,
      FeedbackEmails feedbackEmails, RootNavigator rootNavigator, Clock clock,
      Preference<Optional<FuelType>> fuelTypePref,
      SoftLaunchTeaserService softLaunchTeaserService,
      ShowSoftlaunchTeaserForStationUseCase showSoftlaunchTeaserForStationUseCase,
      IsFillingStationWithinReachForFuelingUseCase fillingStationOutOfReachUseCase,
      GetLocationStatusUseCase getLocationUseCase) {
    return new FillingStationDetailViewModel(interactor, fillingStationSharer, fillingStationNavigator, featureFlagService, feedbackEmails, rootNavigator, clock, fuelTypePref, softLaunchTeaserService, showSoftlaunchTeaserForStationUseCase, fillingStationOutOfReachUseCase, getLocationUseCase);
  }
}
