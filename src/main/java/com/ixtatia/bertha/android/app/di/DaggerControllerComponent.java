/*
 * Wires the app's screen controllers and dialogs to their dependencies through Dagger's member
 * injection. A Builder collects a ControllerModule, an optional FeedbackEmailsModule and an
 * AppGraph, and build() passes them to the component. Each public inject overload hands its target
 * to a private injectX method. That method first sets the base-class ref watcher and then fills
 * the screen's own members with objects made by the private get methods. Those get methods build a
 * fresh object tree on every call from AppGraph lookups and ControllerModule factory calls. Only
 * the three coordinators are cached: initialize() wraps them in DoubleCheck providers, so each
 * lives once per component instance.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.directions.DirectionsService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage;
import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider;
import com.ixtatia.bertha.android.app.data.geography.GermanyPolygonOverlapChecker;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.ixtatia.bertha.android.app.ui.UiModule;
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController;
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController;
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.auth.login.LoginViewModel;
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController;
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupViewModel;
import com.ixtatia.bertha.android.app.ui.auth.signup.password_security.PasswordSecurityDialog;
import com.ixtatia.bertha.android.app.ui.auth.signup.password_security.PasswordSecurityDialog_MembersInjector;
import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler;
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails;
import com.ixtatia.bertha.android.app.ui.common.emails.EmailOpener;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailsModule;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailsModule_FeedbackEmailsFactory;
import com.ixtatia.bertha.android.app.ui.explore.ExploreController;
import com.ixtatia.bertha.android.app.ui.explore.ExploreController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.explore.ExploreViewModel;
import com.ixtatia.bertha.android.app.ui.explore.PaymentLiveBannerEngine;
import com.ixtatia.bertha.android.app.ui.explore.RealStationStateEmitter;
import com.ixtatia.bertha.android.app.ui.explore.filtering.StationFilter;
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentManager;
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.LocationConsentViewModel;
import com.ixtatia.bertha.android.app.ui.explore.locationconsent.SettingsLauncher;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.StationLoader;
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController;
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsViewModel;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailCoordinator;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailCoordinator_Factory;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailInteractor;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailViewModel;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationNavigator;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationSharer;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationTooFarController;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerController;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerViewModel;
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.PlayStoreOpener;
import com.ixtatia.bertha.android.app.ui.filtering.FilterController;
import com.ixtatia.bertha.android.app.ui.filtering.FilterController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.filtering.FilterViewModel;
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceViewModel;
import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController;
import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController;
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController;
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController;
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentViewModel;
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController;
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorViewModel;
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController;
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepViewModel;
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController;
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseViewModel;
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController;
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodViewModel;
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController;
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsViewModel;
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintController;
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintViewModel;
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController;
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController;
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentPumpingInProgressDialog;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.PaymentInProgressDialog;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityController;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityViewModel;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.WhyVerifyIdentityDialog;
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController;
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsViewModel;
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController;
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialCoordinator;
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialCoordinator_Factory;
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialViewModel;
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentBetaSignupController;
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentBetaSignupController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentInviteController;
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentInviteController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsController;
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsViewModel;
import com.ixtatia.bertha.android.app.ui.profile.ProfileController;
import com.ixtatia.bertha.android.app.ui.profile.ProfileController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.profile.ProfileViewModel;
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController;
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailViewModel;
import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameController;
import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameViewModel;
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController;
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordViewModel;
import com.ixtatia.bertha.android.app.ui.settings.SettingsController;
import com.ixtatia.bertha.android.app.ui.settings.SettingsController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.settings.SettingsCoordinator;
import com.ixtatia.bertha.android.app.ui.settings.SettingsCoordinator_Factory;
import com.ixtatia.bertha.android.app.ui.settings.SettingsViewModel;
import com.ixtatia.bertha.android.app.usecase.auth.ClearUserDataUseCase;
import com.ixtatia.bertha.android.app.usecase.auth.LoginUseCase;
import com.ixtatia.bertha.android.app.usecase.auth.LogoutUseCase;
import com.ixtatia.bertha.android.app.usecase.auth.SignupUseCase;
import com.ixtatia.bertha.android.app.usecase.favorites.FavoriteStationUseCase;
import com.ixtatia.bertha.android.app.usecase.favorites.ToggleFavoriteStationUseCase;
import com.ixtatia.bertha.android.app.usecase.favorites.UnfavoriteStationUseCase;
import com.ixtatia.bertha.android.app.usecase.fillingstation.IsFillingStationWithinReachForFuelingUseCase;
import com.ixtatia.bertha.android.app.usecase.filtering.UpdateFilterConfigUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.DeletePaymentMethodUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.GetFuelingSummaryUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.GetPaymentSuccessDataUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.GetStationDataUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.IsPaymentEnabledForStationUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.PaymentFlowAuthUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.ShowSoftlaunchTeaserForStationUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.WaitForFuelingFinishedUseCase;
import com.ixtatia.bertha.android.app.usecase.profile.UpdateEmailUseCase;
import com.ixtatia.bertha.android.app.usecase.profile.UpdateNameUseCase;
import com.ixtatia.bertha.android.app.usecase.profile.UpdatePasswordUseCase;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;
import com.ixtatia.bertha.android.lib.android.KeyboardShower;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every call to builder().build() creates a separate instance with its own three memoized
 * coordinators, so screens injected by two different instances never share a coordinator.
 * Everything else is rebuilt on each inject call. Two LoginControllers injected by the same
 * instance therefore get two separate LoginViewModels, LoginUseCases and AuthServices. Whether the
 * AppGraph objects inside them are shared depends only on what AppGraph returns.
 */
public final class DaggerControllerComponent implements ControllerComponent {
  /**
   * Source of every app-wide dependency. Each use is a fresh method call wrapped in
   * Preconditions.checkNotNull, so if any AppGraph method returns null, the injection that needed
   * it throws a NullPointerException right away. The screen never receives a null member.
   */
  private final AppGraph appGraph;

  /**
   * Supplies the activity owner, the root navigator and the controller handed to
   * LocationConsentManager. The get methods call its static factory methods again on every use
   * instead of keeping the results. Whether repeated calls return the same objects is up to
   * ControllerModule itself.
   */
  private final ControllerModule controllerModule;

  /**
   * Only getFeedbackEmails passes through this module. Consumers that receive
   * getAndroidIntentFeedbackEmails() directly skip it, so changing how this module maps
   * FeedbackEmails leaves SettingsViewModel, AppRatingBannerViewModel and
   * LegalContentViewerController unchanged.
   */
  private final FeedbackEmailsModule feedbackEmailsModule;

  /**
   * Assigned in initialize() and read only there, as the input of rootNavigatorProvider. The get
   * methods call ControllerModule_ActivityOwnerFactory.activityOwner directly and never go through
   * this provider.
   */
  private Provider<ActivityOwner> activityOwnerProvider;

  /**
   * Read only by the three coordinator factories in initialize(). getRootNavigator builds its
   * navigator without consulting this field.
   */
  private Provider<RootNavigator> rootNavigatorProvider;

  /**
   * Defers the AppGraph userService lookup until a coordinator factory asks for it. Like the two
   * fields below, it is not memoized, so every get() calls AppGraph again.
   */
  private Provider<UserService> userServiceProvider;

  private Provider<PaymentMethodService> paymentMethodServiceProvider;

  private Provider<NavigationEventService> navigationEventServiceProvider;

  /**
   * Wrapped in DoubleCheck, so the first FillingStationDetailController injected by this component
   * creates the coordinator. Every later one receives that same object for the component's
   * lifetime.
   */
  private Provider<FillingStationDetailCoordinator> fillingStationDetailCoordinatorProvider;

  /**
   * Memoized the same way as the detail coordinator, so all SettingsControllers injected here
   * share one SettingsCoordinator. It is created on the first SettingsController injection.
   */
  private Provider<SettingsCoordinator> settingsCoordinatorProvider;

  /**
   * One PaymentSetupTutorialCoordinator per component instance. It is created lazily on the first
   * PaymentSetupTutorialController injection.
   */
  private Provider<PaymentSetupTutorialCoordinator> paymentSetupTutorialCoordinatorProvider;

  /**
   * Private, so instances come only from Builder.build(). That method has already rejected a
   * missing ControllerModule or AppGraph and has filled in a default FeedbackEmailsModule.
   */
  private DaggerControllerComponent(
      ControllerModule controllerModuleParam,
      FeedbackEmailsModule feedbackEmailsModuleParam,
      AppGraph appGraphParam) {
    this.appGraph = appGraphParam;
    this.controllerModule = controllerModuleParam;
    this.feedbackEmailsModule = feedbackEmailsModuleParam;
    // Before this call all provider fields are null. initialize() reads only its parameters, so it
    // would work even if the three assignments above moved below it.
    initialize(controllerModuleParam, feedbackEmailsModuleParam, appGraphParam);

  }

  /**
   * Returns an empty Builder. controllerModule(...) and appGraph(...) must be called before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls ControllerModule's navigator method on every call, with a fresh activity-owner call as
   * its argument. Nothing here caches the result. For example, injectLoginController reaches this
   * method twice: once through getLoginViewModel and once through getHoaInfoButtonHandler.
   */
  private RootNavigator getRootNavigator() {
    return ControllerModule_RootNavigatorFactory.rootNavigator(controllerModule, ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Builds a new handler around its own getRootNavigator() result. Many view models and
   * controllers ask for one, and none of them share it. A screen that gets a handler both directly
   * and inside its view model, such as injectTermsOfUseController, holds two handler objects.
   */
  private HoaInfoButtonHandler getHoaInfoButtonHandler() {
    return new HoaInfoButtonHandler(getRootNavigator());
  }

  /**
   * Uses the navigator in two places, once directly and once inside the HoaInfoButtonHandler. That
   * means ControllerModule's navigator method runs twice for one TermsOfUseViewModel.
   */
  private TermsOfUseViewModel getTermsOfUseViewModel() {
    return new TermsOfUseViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.legalContentService(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler(), Preconditions.checkNotNull(appGraph.featureFlagger(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The two consent objects come straight from AppGraph. PrivacySettingsViewModel receives the
   * same two AppGraph lookups, so both screens work with whatever those methods return.
   */
  private ConsentViewModel getConsentViewModel() {
    return new ConsentViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.trackingConsent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.crashReportingConsent(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler());
  }

  /**
   * fuelTypePref is also passed to RealStationStateEmitter, FillingStationDetailViewModel,
   * FilterViewModel and FavoriteFillingStationsViewModel. Each of them gets its own fresh call to
   * appGraph.fuelTypePref().
   */
  private FuelTypeSelectorViewModel getFuelTypeSelectorViewModel() {
    return new FuelTypeSelectorViewModel(Preconditions.checkNotNull(appGraph.fuelTypePref(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), getRootNavigator());
  }

  /**
   * Needs only the feature flagger and a navigator. LastStepController receives its
   * HoaInfoButtonHandler separately in injectLastStepController.
   */
  private LastStepViewModel getLastStepViewModel() {
    return new LastStepViewModel(Preconditions.checkNotNull(appGraph.featureFlagger(), "Cannot return null from a non-@Nullable component method"), getRootNavigator());
  }

  /**
   * Used for TermsOfUseAcceptanceController. The legal content service is the same AppGraph lookup
   * that TermsOfUseViewModel and LegalContentViewerController use.
   */
  private LegalAcceptanceViewModel getLegalAcceptanceViewModel() {
    return new LegalAcceptanceViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.legalContentService(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler());
  }

  /**
   * The opener keeps its own activity-owner call. It is reached only through
   * getAndroidIntentFeedbackEmails.
   */
  private EmailOpener getEmailOpener() {
    return new EmailOpener(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Two separate activity-owner calls are made here, one inside getEmailOpener and one passed
   * directly. This instance is either handed out as is or wrapped by getFeedbackEmails, depending
   * on the consumer.
   */
  private AndroidIntentFeedbackEmails getAndroidIntentFeedbackEmails() {
    return new AndroidIntentFeedbackEmails(getEmailOpener(), ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * The module's feedbackEmails method receives a concrete AndroidIntentFeedbackEmails and returns
   * the FeedbackEmails that consumers see. Whatever that method returns is what
   * FillingStationDetailViewModel, FilterViewModel, PaymentErrorViewModel,
   * FingerprintHintViewModel and TermsOfUseWhatsChangedController get.
   */
  private FeedbackEmails getFeedbackEmails() {
    return FeedbackEmailsModule_FeedbackEmailsFactory.feedbackEmails(feedbackEmailsModule, getAndroidIntentFeedbackEmails());
  }

  /**
   * Built from an activity owner alone. ToolbarMenuHandler, PaymentFlowViewModel, the settings
   * screens and several payment screens each get a separate instance.
   */
  private LinkButtonHandler getLinkButtonHandler() {
    return new LinkButtonHandler(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Combines a new HoaInfoButtonHandler with a new LinkButtonHandler. AuthHomeController,
   * AddPaymentMethodController, PaymentErrorController and PaymentSetupTutorialController each
   * receive one.
   */
  private ToolbarMenuHandler getToolbarMenuHandler() {
    return new ToolbarMenuHandler(getHoaInfoButtonHandler(), getLinkButtonHandler());
  }

  /**
   * A new AuthService on every call, built from the API and token store. Login, signup and
   * password validation each hold their own instance over the same two AppGraph lookups.
   */
  private AuthService getAuthService() {
    return new AuthService(Preconditions.checkNotNull(appGraph.berthaApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.tokenStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the AuthService plus AppGraph's user service and feature-flag sync. SignupUseCase is
   * built from the same three kinds of input.
   */
  private LoginUseCase getLoginUseCase() {
    return new LoginUseCase(getAuthService(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.featureFlagSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new KeyboardHider per call. Login, signup, the profile edit screens, password validation and
   * PasswordSecurityDialog each get their own.
   */
  private KeyboardHider getKeyboardHider() {
    return new KeyboardHider(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * One LoginViewModel triggers four activity-owner calls in total. They come from
   * getRootNavigator, getKeyboardHider and the direct argument, plus one more when
   * injectLoginController adds a HoaInfoButtonHandler.
   */
  private LoginViewModel getLoginViewModel() {
    return new LoginViewModel(getRootNavigator(), getLoginUseCase(), getKeyboardHider(), ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  private SignupUseCase getSignupUseCase() {
    return new SignupUseCase(getAuthService(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.featureFlagSync(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The computation scheduler comes from AppGraph. EditPasswordViewModel, the only other
   * password-strength consumer, receives the same lookup.
   */
  private SignupViewModel getSignupViewModel() {
    return new SignupViewModel(getRootNavigator(), getSignupUseCase(), Preconditions.checkNotNull(appGraph.passwordStrengthService(), "Cannot return null from a non-@Nullable component method"), getKeyboardHider(), Preconditions.checkNotNull(appGraph.computationScheduler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps AppGraph's polygon loader. Only ExploreViewModel uses it.
   */
  private GermanyPolygonOverlapChecker getGermanyPolygonOverlapChecker() {
    return new GermanyPolygonOverlapChecker(Preconditions.checkNotNull(appGraph.polygonLoader(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Depends on mapDebugInfoService. ExploreController also receives that service directly in
   * injectExploreController, through a separate AppGraph call.
   */
  private StationLoader getStationLoader() {
    return new StationLoader(Preconditions.checkNotNull(appGraph.mapDebugInfoService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.cachedTileRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the feature flag service alone. StationFilter, FillingStationDetailInteractor and
   * ShowSoftlaunchTeaserForStationUseCase each build their own instance, so one
   * FillingStationDetailViewModel contains two of them.
   */
  private IsPaymentEnabledForStationUseCase getIsPaymentEnabledForStationUseCase() {
    return new IsPaymentEnabledForStationUseCase(Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives its own IsPaymentEnabledForStationUseCase and a clock. It is used only inside
   * RealStationStateEmitter.
   */
  private StationFilter getStationFilter() {
    return new StationFilter(getIsPaymentEnabledForStationUseCase(), Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The clock reaches the emitter twice, once directly and once inside StationFilter. Each is a
   * separate appGraph.clock() call. With the favorites, filter, feature-flag and fuel-type
   * lookups, one emitter triggers seven AppGraph calls, counting the one inside StationFilter's
   * use case.
   */
  private RealStationStateEmitter getRealStationStateEmitter() {
    return new RealStationStateEmitter(Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"), getStationLoader(), Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.filterService(), "Cannot return null from a non-@Nullable component method"), getStationFilter(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelTypePref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads the feature flag service, the payment method service and the banner-seen preference.
   * ExploreViewModel also receives a different preference, paymentBannerSeenPref, so the two are
   * separate AppGraph lookups.
   */
  private PaymentLiveBannerEngine getPaymentLiveBannerEngine() {
    return new PaymentLiveBannerEngine(Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.paymentLiveBannerSeenPref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The widest tree in this component. For example, featureFlagService is fetched four times for
   * one ExploreViewModel: directly, inside RealStationStateEmitter, inside StationFilter's payment
   * use case and inside PaymentLiveBannerEngine. filterService is fetched twice, once here and
   * once in the emitter.
   */
  private ExploreViewModel getExploreViewModel() {
    return new ExploreViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.filterService(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler(), getGermanyPolygonOverlapChecker(), getRealStationStateEmitter(), Preconditions.checkNotNull(appGraph.locationService(), "Cannot return null from a non-@Nullable component method"), getPaymentLiveBannerEngine(), Preconditions.checkNotNull(appGraph.paymentBannerSeenPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gives LocationConsentViewModel an activity owner for opening system settings. A new one is
   * built per view model.
   */
  private SettingsLauncher getSettingsLauncher() {
    return new SettingsLauncher(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Built from the permission checker, the consent preference, a SettingsLauncher and AppGraph's
   * location use case. Each LocationConsentManager gets its own view model.
   */
  private LocationConsentViewModel getLocationConsentViewModel() {
    return new LocationConsentViewModel(Preconditions.checkNotNull(appGraph.permissionChecker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.locationConsentPref(), "Cannot return null from a non-@Nullable component method"), getSettingsLauncher(), Preconditions.checkNotNull(appGraph.locationUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The first argument is the controller that ControllerModule reports. ExploreController and
   * FillingStationDetailController both get a manager, and each manager has its own
   * LocationConsentViewModel. The permission checker is looked up twice: here and inside the view
   * model.
   */
  private LocationConsentManager getLocationConsentManager() {
    return new LocationConsentManager(ControllerModule_ControllerFactory.controller(controllerModule), Preconditions.checkNotNull(appGraph.permissionChecker(), "Cannot return null from a non-@Nullable component method"), getLocationConsentViewModel());
  }

  /**
   * Uses the same API entry point as AuthService, UserUpdateService and
   * DeletePaymentMethodUseCase, each fetched separately from AppGraph.
   */
  private DirectionsService getDirectionsService() {
    return new DirectionsService(Preconditions.checkNotNull(appGraph.berthaApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private FavoriteStationUseCase getFavoriteStationUseCase() {
    return new FavoriteStationUseCase(Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"));
  }

  private UnfavoriteStationUseCase getUnfavoriteStationUseCase() {
    return new UnfavoriteStationUseCase(Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.filterService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * favoritesService is fetched three times for one toggle use case: directly, inside
   * FavoriteStationUseCase and inside UnfavoriteStationUseCase. Only the unfavorite path also
   * receives the filter service.
   */
  private ToggleFavoriteStationUseCase getToggleFavoriteStationUseCase() {
    return new ToggleFavoriteStationUseCase(Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), getFavoriteStationUseCase(), getUnfavoriteStationUseCase());
  }

  /**
   * Combines station data, location, directions, the favorite toggle, the clipboard and the
   * payment check. It is built fresh for each FillingStationDetailViewModel.
   */
  private FillingStationDetailInteractor getFillingStationDetailInteractor() {
    return new FillingStationDetailInteractor(Preconditions.checkNotNull(appGraph.fillingStationService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.locationService(), "Cannot return null from a non-@Nullable component method"), getDirectionsService(), getToggleFavoriteStationUseCase(), Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.clipboardManager(), "Cannot return null from a non-@Nullable component method"), getIsPaymentEnabledForStationUseCase());
  }

  /**
   * Shares through the activity owner and AppGraph's URL shortener.
   */
  private FillingStationSharer getFillingStationSharer() {
    return new FillingStationSharer(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule), Preconditions.checkNotNull(appGraph.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Hands navigation off through the activity owner. A new instance is made per detail view model.
   */
  private FillingStationNavigator getFillingStationNavigator() {
    return new FillingStationNavigator(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Holds its own IsPaymentEnabledForStationUseCase, separate from the interactor's. It also
   * receives the soft-launch teaser service, which FillingStationDetailViewModel is given directly
   * as well.
   */
  private ShowSoftlaunchTeaserForStationUseCase getShowSoftlaunchTeaserForStationUseCase() {
    return new ShowSoftlaunchTeaserForStationUseCase(getIsPaymentEnabledForStationUseCase(), Preconditions.checkNotNull(appGraph.softLaunchTeaserService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the location service and a clock. It is only used in the detail view model.
   */
  private IsFillingStationWithinReachForFuelingUseCase getIsFillingStationWithinReachForFuelingUseCase() {
    return new IsFillingStationWithinReachForFuelingUseCase(Preconditions.checkNotNull(appGraph.locationService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes twelve constructor arguments. featureFlagService is fetched four times for one instance:
   * directly, in the interactor's payment use case, in the teaser use case and in that use case's
   * own payment check. Changing the FillingStationDetailViewModel constructor means changing this
   * argument list in the same order.
   */
  private FillingStationDetailViewModel getFillingStationDetailViewModel() {
    return new FillingStationDetailViewModel(getFillingStationDetailInteractor(), getFillingStationSharer(), getFillingStationNavigator(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), getFeedbackEmails(), getRootNavigator(), Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelTypePref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.softLaunchTeaserService(), "Cannot return null from a non-@Nullable component method"), getShowSoftlaunchTeaserForStationUseCase(), getIsFillingStationWithinReachForFuelingUseCase(), Preconditions.checkNotNull(appGraph.locationUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives the favorites and filter services. FilterViewModel receives both of them again
   * through its own AppGraph calls.
   */
  private UpdateFilterConfigUseCase getUpdateFilterConfigUseCase() {
    return new UpdateFilterConfigUseCase(Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.filterService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets the wrapped FeedbackEmails from getFeedbackEmails, not the raw
   * AndroidIntentFeedbackEmails.
   */
  private FilterViewModel getFilterViewModel() {
    return new FilterViewModel(Preconditions.checkNotNull(appGraph.filterService(), "Cannot return null from a non-@Nullable component method"), getUpdateFilterConfigUseCase(), Preconditions.checkNotNull(appGraph.fuelTypePref(), "Cannot return null from a non-@Nullable component method"), getFeedbackEmails(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives the rememberPasswordEnabledPref, fingerprintAuthPref and
   * hasCompletedPaymentFlowOncePref trio, which ClearUserDataUseCase and
   * DeletePaymentMethodUseCase also receive. PaymentFlowViewModel and FuelingSummaryViewModel each
   * get a separate instance.
   */
  private PaymentFlowAuthUseCase getPaymentFlowAuthUseCase() {
    return new PaymentFlowAuthUseCase(Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.rememberPasswordEnabledPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintAuthPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.hasCompletedPaymentFlowOncePref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The navigator appears twice, once directly and once inside the HoaInfoButtonHandler.
   * PaymentFlowController is given yet another navigator in injectPaymentFlowController.
   */
  private PaymentFlowViewModel getPaymentFlowViewModel() {
    return new PaymentFlowViewModel(Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), getRootNavigator(), getLinkButtonHandler(), getHoaInfoButtonHandler(), getPaymentFlowAuthUseCase());
  }

  /**
   * Wraps AppGraph's fueling token preference. ClearUserDataUseCase ends up with two providers:
   * one inside its FuelingFlowPersistenceService and one passed directly.
   */
  private FuelingTokenProvider getFuelingTokenProvider() {
    return new FuelingTokenProvider(Preconditions.checkNotNull(appGraph.fuelingTokenPref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps AppGraph's cached fueling flow state. Each call wraps a fresh lookup.
   */
  private FuelingFlowStateStorage getFuelingFlowStateStorage() {
    return new FuelingFlowStateStorage(Preconditions.checkNotNull(appGraph.cachedFuelingFlowState(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Made from the step, pump id, POI id and timestamp preferences plus its own token provider and
   * state storage. Every caller gets a new service. Anything kept in fields is per instance, and
   * only what sits behind the AppGraph lookups can be common to all of them.
   */
  private FuelingFlowPersistenceService getFuelingFlowPersistenceService() {
    return new FuelingFlowPersistenceService(Preconditions.checkNotNull(appGraph.fuelingFlowStepPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingFlowPumpIdPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingFlowPoiIdPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingFlowTimestampPref(), "Cannot return null from a non-@Nullable component method"), getFuelingTokenProvider(), getFuelingFlowStateStorage());
  }

  /**
   * Builds two FuelingTokenProvider objects, one inside the persistence service and one passed
   * directly. Each wraps its own fuelingTokenPref() call.
   */
  private ClearUserDataUseCase getClearUserDataUseCase() {
    return new ClearUserDataUseCase(Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.rememberPasswordEnabledPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintAuthPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.hasCompletedPaymentFlowOncePref(), "Cannot return null from a non-@Nullable component method"), getFuelingFlowPersistenceService(), getFuelingTokenProvider());
  }

  /**
   * Reached from both SettingsViewModel and ProfileViewModel, each with its own LogoutUseCase and
   * ClearUserDataUseCase tree.
   */
  private LogoutUseCase getLogoutUseCase() {
    return new LogoutUseCase(Preconditions.checkNotNull(appGraph.tokenStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.featureFlagSync(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.invalidateAuthTokenScheduler(), "Cannot return null from a non-@Nullable component method"), getClearUserDataUseCase());
  }

  /**
   * Receives the raw AndroidIntentFeedbackEmails, so FeedbackEmailsModule has no say over the
   * feedback emails sent from this screen.
   */
  private SettingsViewModel getSettingsViewModel() {
    return new SettingsViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), getLogoutUseCase(), getAndroidIntentFeedbackEmails(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler(), getLinkButtonHandler());
  }

  /**
   * Uses the same tracking and crash-reporting consent lookups as ConsentViewModel in onboarding.
   */
  private PrivacySettingsViewModel getPrivacySettingsViewModel() {
    return new PrivacySettingsViewModel(Preconditions.checkNotNull(appGraph.trackingConsent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.crashReportingConsent(), "Cannot return null from a non-@Nullable component method"), getRootNavigator(), getLinkButtonHandler());
  }

  /**
   * Reads stations, favorites, fuel type, location and a clock directly from AppGraph, with no use
   * cases in between.
   */
  private FavoriteFillingStationsViewModel getFavoriteFillingStationsViewModel() {
    return new FavoriteFillingStationsViewModel(Preconditions.checkNotNull(appGraph.fillingStationService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.favoritesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelTypePref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.locationService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"), getRootNavigator());
  }

  /**
   * Opens the store listing through the activity owner. Only AppRatingBannerViewModel uses it.
   */
  private PlayStoreOpener getPlayStoreOpener() {
    return new PlayStoreOpener(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Gets the raw AndroidIntentFeedbackEmails, not the module-wrapped FeedbackEmails.
   */
  private AppRatingBannerViewModel getAppRatingBannerViewModel() {
    return new AppRatingBannerViewModel(Preconditions.checkNotNull(appGraph.appRatingBannerStateMachine(), "Cannot return null from a non-@Nullable component method"), getPlayStoreOpener(), getAndroidIntentFeedbackEmails());
  }

  /**
   * Receives AppGraph's addPaymentMethodUseCase as is, unlike most use cases here, which are built
   * locally.
   */
  private AddPaymentMethodViewModel getAddPaymentMethodViewModel() {
    return new AddPaymentMethodViewModel(Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.tokenStore(), "Cannot return null from a non-@Nullable component method"), getRootNavigator(), Preconditions.checkNotNull(appGraph.addPaymentMethodUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One of three fuelingService consumers inside a PaymentSelectPumpViewModel. Each consumer gets
   * its own AppGraph call.
   */
  private GetStationDataUseCase getGetStationDataUseCase() {
    return new GetStationDataUseCase(Preconditions.checkNotNull(appGraph.locationService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"));
  }

  private WaitForFuelingFinishedUseCase getWaitForFuelingFinishedUseCase() {
    return new WaitForFuelingFinishedUseCase(Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Holds two state storages, each wrapping its own cachedFuelingFlowState() call. One is passed
   * directly and one sits inside its FuelingFlowPersistenceService. It also receives AppGraph's
   * fueling state machine.
   */
  private ResetFuelingFlowUseCase getResetFuelingFlowUseCase() {
    return new ResetFuelingFlowUseCase(Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"), getFuelingFlowPersistenceService(), getFuelingFlowStateStorage(), Preconditions.checkNotNull(appGraph.fuelingStateMachine(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One instance holds two FuelingFlowPersistenceService objects, one passed directly and one
   * inside ResetFuelingFlowUseCase. fuelingService is fetched three times: in
   * GetStationDataUseCase, WaitForFueling and Reset.
   */
  private PaymentSelectPumpViewModel getPaymentSelectPumpViewModel() {
    return new PaymentSelectPumpViewModel(getRootNavigator(), getGetStationDataUseCase(), getWaitForFuelingFinishedUseCase(), getResetFuelingFlowUseCase(), getLinkButtonHandler(), getHoaInfoButtonHandler(), getFuelingFlowPersistenceService(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.deviceInformationUrl(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built like GetPaymentSuccessDataUseCase, from the payment method service and fueling service.
   */
  private GetFuelingSummaryUseCase getGetFuelingSummaryUseCase() {
    return new GetFuelingSummaryUseCase(Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives its own PaymentFlowAuthUseCase and persistence service, plus the fueling service
   * directly. GetFuelingSummaryUseCase makes a second fuelingService call.
   */
  private FuelingSummaryViewModel getFuelingSummaryViewModel() {
    return new FuelingSummaryViewModel(getRootNavigator(), getLinkButtonHandler(), getHoaInfoButtonHandler(), getGetFuelingSummaryUseCase(), getPaymentFlowAuthUseCase(), getFuelingFlowPersistenceService(), Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes a coroutine dispatcher from AppGraph alongside the reset use case. The feedback emails
   * come through the module.
   */
  private PaymentErrorViewModel getPaymentErrorViewModel() {
    return new PaymentErrorViewModel(getResetFuelingFlowUseCase(), getRootNavigator(), getFeedbackEmails(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.pumpnGoService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.clock(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.coroutineDispatcher(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetPaymentSuccessDataUseCase getGetPaymentSuccessDataUseCase() {
    return new GetPaymentSuccessDataUseCase(Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like PaymentSelectPumpViewModel, it ends up with two separate FuelingFlowPersistenceService
   * objects: one direct and one inside the reset use case.
   */
  private PaymentSuccessViewModel getPaymentSuccessViewModel() {
    return new PaymentSuccessViewModel(getRootNavigator(), getLinkButtonHandler(), getHoaInfoButtonHandler(), getGetPaymentSuccessDataUseCase(), getFuelingFlowPersistenceService(), getResetFuelingFlowUseCase());
  }

  /**
   * Needs only a navigator and an info handler. VerifyIdentityConfirmationController also gets a
   * separate navigator in injectVerifyIdentityConfirmationController.
   */
  private VerifyIdentityConfirmationViewModel getVerifyIdentityConfirmationViewModel() {
    return new VerifyIdentityConfirmationViewModel(getRootNavigator(), getHoaInfoButtonHandler());
  }

  /**
   * Reads the fueling service directly from AppGraph.
   */
  private VerifyIdentityViewModel getVerifyIdentityViewModel() {
    return new VerifyIdentityViewModel(Preconditions.checkNotNull(appGraph.fuelingService(), "Cannot return null from a non-@Nullable component method"), getRootNavigator());
  }

  /**
   * Holds its own LogoutUseCase tree, separate from any SettingsViewModel's.
   */
  private ProfileViewModel getProfileViewModel() {
    return new ProfileViewModel(getRootNavigator(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), getLogoutUseCase(), Preconditions.checkNotNull(appGraph.featureFlagService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new service over the API for each profile use case, so name, email and password updates
   * never share one.
   */
  private UserUpdateService getUserUpdateService() {
    return new UserUpdateService(Preconditions.checkNotNull(appGraph.berthaApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Also receives the user service, unlike UpdatePasswordUseCase, which takes only the update
   * service.
   */
  private UpdateNameUseCase getUpdateNameUseCase() {
    return new UpdateNameUseCase(getUserUpdateService(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"));
  }

  private EditNameViewModel getEditNameViewModel() {
    return new EditNameViewModel(getUpdateNameUseCase(), getRootNavigator(), getKeyboardHider());
  }

  private UpdateEmailUseCase getUpdateEmailUseCase() {
    return new UpdateEmailUseCase(getUserUpdateService(), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The email editor takes an activity owner and a LinkButtonHandler in addition to what the name
   * editor takes.
   */
  private EditEmailViewModel getEditEmailViewModel() {
    return new EditEmailViewModel(getUpdateEmailUseCase(), getRootNavigator(), getKeyboardHider(), ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule), getLinkButtonHandler());
  }

  private UpdatePasswordUseCase getUpdatePasswordUseCase() {
    return new UpdatePasswordUseCase(getUserUpdateService());
  }

  /**
   * Combines the password strength service and computation scheduler, just as SignupViewModel
   * does.
   */
  private EditPasswordViewModel getEditPasswordViewModel() {
    return new EditPasswordViewModel(getUpdatePasswordUseCase(), getRootNavigator(), getKeyboardHider(), Preconditions.checkNotNull(appGraph.passwordStrengthService(), "Cannot return null from a non-@Nullable component method"), ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule), Preconditions.checkNotNull(appGraph.computationScheduler(), "Cannot return null from a non-@Nullable component method"), getLinkButtonHandler());
  }

  /**
   * Receives the same three payment preferences as ClearUserDataUseCase, next to the API, user
   * service and payment method service.
   */
  private DeletePaymentMethodUseCase getDeletePaymentMethodUseCase() {
    return new DeletePaymentMethodUseCase(Preconditions.checkNotNull(appGraph.berthaApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.rememberPasswordEnabledPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintAuthPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.hasCompletedPaymentFlowOncePref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives navigationEventEmitter. The coordinators receive navigationEventService through
   * NavigationEventServiceProvider, a different AppGraph method.
   */
  private CreditCardDetailsViewModel getCreditCardDetailsViewModel() {
    return new CreditCardDetailsViewModel(Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), getHoaInfoButtonHandler(), getRootNavigator(), getDeletePaymentMethodUseCase(), Preconditions.checkNotNull(appGraph.navigationEventEmitter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes only the user service. Navigation for this screen goes through the memoized
   * PaymentSetupTutorialCoordinator instead.
   */
  private PaymentSetupTutorialViewModel getPaymentSetupTutorialViewModel() {
    return new PaymentSetupTutorialViewModel(Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads the fingerprint service and both authentication preferences directly from AppGraph.
   */
  private PaymentSettingsViewModel getPaymentSettingsViewModel() {
    return new PaymentSettingsViewModel(Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.fingerprintAuthPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appGraph.rememberPasswordEnabledPref(), "Cannot return null from a non-@Nullable component method"), getRootNavigator(), getLinkButtonHandler());
  }

  private KeyboardShower getKeyboardShower() {
    return new KeyboardShower(ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Its own AuthService, KeyboardHider and KeyboardShower, with three activity-owner calls in the
   * helpers plus one direct.
   */
  private PasswordValidationViewModel getPasswordValidationViewModel() {
    return new PasswordValidationViewModel(getAuthService(), getKeyboardHider(), getKeyboardShower(), ControllerModule_ActivityOwnerFactory.activityOwner(controllerModule));
  }

  /**
   * Uses the module-wrapped FeedbackEmails and AppGraph's fingerprint preference.
   */
  private FingerprintHintViewModel getFingerprintHintViewModel() {
    return new FingerprintHintViewModel(getFeedbackEmails(), getHoaInfoButtonHandler(), Preconditions.checkNotNull(appGraph.fingerprintAuthPref(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. Each factory's create call captures the provider objects
   * passed to it at that moment. So the three AppGraph providers and activityOwnerProvider must be
   * assigned before any create that uses them. Reordering these lines would hand a null provider
   * to a factory.
   */
  private void initialize(final ControllerModule controllerModuleParam,
      final FeedbackEmailsModule feedbackEmailsModuleParam, final AppGraph appGraphParam) {
    this.userServiceProvider = new UserServiceProvider(appGraphParam);
    this.paymentMethodServiceProvider = new PaymentMethodServiceProvider(appGraphParam);
    this.navigationEventServiceProvider = new NavigationEventServiceProvider(appGraphParam);
    // Must precede the next line, because the navigator factory takes this provider as an
    // argument.
    this.activityOwnerProvider = ControllerModule_ActivityOwnerFactory.create(controllerModuleParam);
    this.rootNavigatorProvider = ControllerModule_RootNavigatorFactory.create(controllerModuleParam, activityOwnerProvider);
    // DoubleCheck.provider memoizes the factory: the first get() builds the coordinator, and every
    // later get() returns that instance, even across threads. Nothing is built here. Creation
    // waits for the first injection that asks for it.
    this.fillingStationDetailCoordinatorProvider = DoubleCheck.provider(FillingStationDetailCoordinator_Factory.create(userServiceProvider, paymentMethodServiceProvider, navigationEventServiceProvider, rootNavigatorProvider));
    this.settingsCoordinatorProvider = DoubleCheck.provider(SettingsCoordinator_Factory.create(userServiceProvider, paymentMethodServiceProvider, rootNavigatorProvider, navigationEventServiceProvider));
    this.paymentSetupTutorialCoordinatorProvider = DoubleCheck.provider(PaymentSetupTutorialCoordinator_Factory.create(userServiceProvider, rootNavigatorProvider, navigationEventServiceProvider));
  }

  /**
   * Each overload only forwards to its private injector and ignores the returned instance. Adding
   * a screen means adding an overload here and a matching injectX method below.
   */
  @Override
  public void inject(TermsOfUseController controller) {
    injectTermsOfUseController(controller);
  }

  @Override
  public void inject(ConsentController controller) {
    injectConsentController(controller);
  }

  @Override
  public void inject(FuelTypeSelectorController controller) {
    injectFuelTypeSelectorController(controller);
  }

  @Override
  public void inject(LastStepController controller) {
    injectLastStepController(controller);
  }

  @Override
  public void inject(TermsOfUseAcceptanceController controller) {
    injectTermsOfUseAcceptanceController(controller);
  }

  @Override
  public void inject(LegalContentViewerController controller) {
    injectLegalContentViewerController(controller);
  }

  @Override
  public void inject(TermsOfUseWhatsChangedController controller) {
    injectTermsOfUseWhatsChangedController(controller);
  }

  @Override
  public void inject(AuthHomeController controller) {
    injectAuthHomeController(controller);
  }

  @Override
  public void inject(LoginController controller) {
    injectLoginController(controller);
  }

  @Override
  public void inject(SignupController controller) {
    injectSignupController(controller);
  }

  @Override
  public void inject(ExploreController controller) {
    injectExploreController(controller);
  }

  /**
   * Only this overload and the ones for SettingsController and PaymentSetupTutorialController
   * touch a memoized coordinator. Every other injection is rebuilt from scratch.
   */
  @Override
  public void inject(FillingStationDetailController controller) {
    injectFillingStationDetailController(controller);
  }

  @Override
  public void inject(FilterController controller) {
    injectFilterController(controller);
  }

  @Override
  public void inject(PaymentFlowController controller) {
    injectPaymentFlowController(controller);
  }

  @Override
  public void inject(PaymentInviteController controller) {
    injectPaymentInviteController(controller);
  }

  @Override
  public void inject(PaymentBetaSignupController controller) {
    injectPaymentBetaSignupController(controller);
  }

  @Override
  public void inject(FillingStationTooFarController controller) {
    injectFillingStationTooFarController(controller);
  }

  @Override
  public void inject(SettingsController controller) {
    injectSettingsController(controller);
  }

  @Override
  public void inject(PrivacySettingsController controller) {
    injectPrivacySettingsController(controller);
  }

  @Override
  public void inject(FavoriteFillingStationsController controller) {
    injectFavoriteFillingStationsController(controller);
  }

  @Override
  public void inject(AppRatingBannerController controller) {
    injectAppRatingBannerController(controller);
  }

  @Override
  public void inject(AddPaymentMethodController controller) {
    injectAddPaymentMethodController(controller);
  }

  @Override
  public void inject(PaymentSelectPumpController controller) {
    injectPaymentSelectPumpController(controller);
  }

  /**
   * Dialogs like this one get only the ref watcher, as do PaymentInProgressDialog,
   * WhyVerifyIdentityDialog and FillingStationTooFarController.
   */
  @Override
  public void inject(PaymentPumpingInProgressDialog dialog) {
    injectPaymentPumpingInProgressDialog(dialog);
  }

  @Override
  public void inject(FuelingSummaryController controller) {
    injectFuelingSummaryController(controller);
  }

  @Override
  public void inject(PaymentErrorController controller) {
    injectPaymentErrorController(controller);
  }

  @Override
  public void inject(PaymentSuccessController controller) {
    injectPaymentSuccessController(controller);
  }

  @Override
  public void inject(PaymentInProgressDialog dialog) {
    injectPaymentInProgressDialog(dialog);
  }

  @Override
  public void inject(PaymentCancelDialog dialog) {
    injectPaymentCancelDialog(dialog);
  }

  @Override
  public void inject(VerifyIdentityConfirmationController controller) {
    injectVerifyIdentityConfirmationController(controller);
  }

  @Override
  public void inject(WhyVerifyIdentityDialog dialog) {
    injectWhyVerifyIdentityDialog(dialog);
  }

  @Override
  public void inject(VerifyIdentityController controller) {
    injectVerifyIdentityController(controller);
  }

  @Override
  public void inject(ProfileController controller) {
    injectProfileController(controller);
  }

  @Override
  public void inject(EditNameController controller) {
    injectEditNameController(controller);
  }

  @Override
  public void inject(EditEmailController controller) {
    injectEditEmailController(controller);
  }

  @Override
  public void inject(EditPasswordController controller) {
    injectEditPasswordController(controller);
  }

  @Override
  public void inject(CreditCardDetailsController controller) {
    injectCreditCardDetailsController(controller);
  }

  @Override
  public void inject(PaymentSetupTutorialController controller) {
    injectPaymentSetupTutorialController(controller);
  }

  @Override
  public void inject(PaymentSettingsController controller) {
    injectPaymentSettingsController(controller);
  }

  @Override
  public void inject(PasswordValidationController controller) {
    injectPasswordValidationController(controller);
  }

  @Override
  public void inject(FingerprintHintController controller) {
    injectFingerprintHintController(controller);
  }

  @Override
  public void inject(PasswordSecurityDialog dialog) {
    injectPasswordSecurityDialog(dialog);
  }

  /**
   * Each injector follows the same order as this one: first the ref watcher declared on the base
   * controller, then the screen's own members. It returns the same object it was given.
   */
  private TermsOfUseController injectTermsOfUseController(TermsOfUseController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    TermsOfUseController_MembersInjector.injectViewModel(instance, getTermsOfUseViewModel());
    return instance;
  }

  private ConsentController injectConsentController(ConsentController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    ConsentController_MembersInjector.injectViewModel(instance, getConsentViewModel());
    return instance;
  }

  private FuelTypeSelectorController injectFuelTypeSelectorController(
      FuelTypeSelectorController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FuelTypeSelectorController_MembersInjector.injectViewModel(instance, getFuelTypeSelectorViewModel());
    return instance;
  }

  private LastStepController injectLastStepController(LastStepController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    // The info handler injected here is separate from anything inside LastStepViewModel, which
    // takes no handler at all.
    LastStepController_MembersInjector.injectInfoButtonHandler(instance, getHoaInfoButtonHandler());
    LastStepController_MembersInjector.injectViewModel(instance, getLastStepViewModel());
    return instance;
  }

  private TermsOfUseAcceptanceController injectTermsOfUseAcceptanceController(
      TermsOfUseAcceptanceController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    TermsOfUseAcceptanceController_MembersInjector.injectViewModel(instance, getLegalAcceptanceViewModel());
    return instance;
  }

  private LegalContentViewerController injectLegalContentViewerController(
      LegalContentViewerController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    // This controller gets no view model. The legal content service, the raw
    // AndroidIntentFeedbackEmails and a navigator are set on it directly.
    LegalContentViewerController_MembersInjector.injectLegalContentService(instance, Preconditions.checkNotNull(appGraph.legalContentService(), "Cannot return null from a non-@Nullable component method"));
    LegalContentViewerController_MembersInjector.injectFeedbackEmails(instance, getAndroidIntentFeedbackEmails());
    LegalContentViewerController_MembersInjector.injectNavigator(instance, getRootNavigator());
    return instance;
  }

  private TermsOfUseWhatsChangedController injectTermsOfUseWhatsChangedController(
      TermsOfUseWhatsChangedController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    TermsOfUseWhatsChangedController_MembersInjector.injectInfoButtonHandler(instance, getHoaInfoButtonHandler());
    // Unlike LegalContentViewerController, this controller gets the module-wrapped FeedbackEmails.
    TermsOfUseWhatsChangedController_MembersInjector.injectFeedbackEmails(instance, getFeedbackEmails());
    return instance;
  }

  private AuthHomeController injectAuthHomeController(AuthHomeController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    AuthHomeController_MembersInjector.injectRootNavigator(instance, getRootNavigator());
    AuthHomeController_MembersInjector.injectToolbarMenuHandler(instance, getToolbarMenuHandler());
    // The emitter is fetched from AppGraph on each injection. AddPaymentMethodController and
    // CreditCardDetailsViewModel get their own calls to it.
    AuthHomeController_MembersInjector.injectNavigationEvents(instance, Preconditions.checkNotNull(appGraph.navigationEventEmitter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoginController injectLoginController(LoginController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    LoginController_MembersInjector.injectViewModel(instance, getLoginViewModel());
    LoginController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private SignupController injectSignupController(SignupController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    SignupController_MembersInjector.injectViewModel(instance, getSignupViewModel());
    SignupController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private ExploreController injectExploreController(ExploreController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    ExploreController_MembersInjector.injectViewModel(instance, getExploreViewModel());
    // Builds a LocationConsentManager around the controller that ControllerModule returns, with
    // its own consent view model.
    ExploreController_MembersInjector.injectLocationConsentManager(instance, getLocationConsentManager());
    // A second, separate AppGraph lookup of the debug-info service. The StationLoader inside the
    // view model received the first.
    ExploreController_MembersInjector.injectMapDebugInfoService(instance, Preconditions.checkNotNull(appGraph.mapDebugInfoService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FillingStationDetailController injectFillingStationDetailController(
      FillingStationDetailController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FillingStationDetailController_MembersInjector.injectViewModel(instance, getFillingStationDetailViewModel());
    // Returns the same coordinator for every FillingStationDetailController injected by this
    // component. The first call builds it from the three AppGraph providers and a navigator.
    FillingStationDetailController_MembersInjector.injectCoordinator(instance, fillingStationDetailCoordinatorProvider.get());
    // Each detail controller also gets its own LocationConsentManager, separate from any
    // ExploreController's.
    FillingStationDetailController_MembersInjector.injectLocationConsentManager(instance, getLocationConsentManager());
    return instance;
  }

  private FilterController injectFilterController(FilterController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FilterController_MembersInjector.injectViewModel(instance, getFilterViewModel());
    return instance;
  }

  private PaymentFlowController injectPaymentFlowController(PaymentFlowController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentFlowController_MembersInjector.injectViewModel(instance, getPaymentFlowViewModel());
    PaymentFlowController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    // The payments URL builder is taken directly from AppGraph. AddPaymentMethodController gets
    // the same lookup.
    PaymentFlowController_MembersInjector.injectPaymentsUrlBuilder(instance, Preconditions.checkNotNull(appGraph.paymentsUrlBuilder(), "Cannot return null from a non-@Nullable component method"));
    PaymentFlowController_MembersInjector.injectNavigator(instance, getRootNavigator());
    return instance;
  }

  private PaymentInviteController injectPaymentInviteController(PaymentInviteController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentInviteController_MembersInjector.injectInfoButtonHandler(instance, getHoaInfoButtonHandler());
    PaymentInviteController_MembersInjector.injectRootNavigator(instance, getRootNavigator());
    return instance;
  }

  private PaymentBetaSignupController injectPaymentBetaSignupController(
      PaymentBetaSignupController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentBetaSignupController_MembersInjector.injectInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private FillingStationTooFarController injectFillingStationTooFarController(
      FillingStationTooFarController instance) {
    // Only the ref watcher is set. This controller declares no other injected members that this
    // component fills.
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingsController injectSettingsController(SettingsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    SettingsController_MembersInjector.injectViewModel(instance, getSettingsViewModel());
    SettingsController_MembersInjector.injectRootNavigator(instance, getRootNavigator());
    // The coordinator is shared across all SettingsControllers of this component. The view model
    // and navigator injected alongside it are new every time.
    SettingsController_MembersInjector.injectSettingsCoordinator(instance, settingsCoordinatorProvider.get());
    return instance;
  }

  private PrivacySettingsController injectPrivacySettingsController(
      PrivacySettingsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PrivacySettingsController_MembersInjector.injectViewModel(instance, getPrivacySettingsViewModel());
    return instance;
  }

  private FavoriteFillingStationsController injectFavoriteFillingStationsController(
      FavoriteFillingStationsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FavoriteFillingStationsController_MembersInjector.injectViewModel(instance, getFavoriteFillingStationsViewModel());
    return instance;
  }

  private AppRatingBannerController injectAppRatingBannerController(
      AppRatingBannerController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    AppRatingBannerController_MembersInjector.injectViewModel(instance, getAppRatingBannerViewModel());
    return instance;
  }

  private AddPaymentMethodController injectAddPaymentMethodController(
      AddPaymentMethodController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    AddPaymentMethodController_MembersInjector.injectToolbarMenuHandler(instance, getToolbarMenuHandler());
    AddPaymentMethodController_MembersInjector.injectPaymentsUrlBuilder(instance, Preconditions.checkNotNull(appGraph.paymentsUrlBuilder(), "Cannot return null from a non-@Nullable component method"));
    AddPaymentMethodController_MembersInjector.injectNavigator(instance, getRootNavigator());
    // The view model is injected after the toolbar handler, URL builder and navigator, and before
    // navigation events. Only the base ref watcher is set earlier on purpose.
    AddPaymentMethodController_MembersInjector.injectViewModel(instance, getAddPaymentMethodViewModel());
    AddPaymentMethodController_MembersInjector.injectNavigationEvents(instance, Preconditions.checkNotNull(appGraph.navigationEventEmitter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PaymentSelectPumpController injectPaymentSelectPumpController(
      PaymentSelectPumpController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentSelectPumpController_MembersInjector.injectViewModel(instance, getPaymentSelectPumpViewModel());
    return instance;
  }

  private PaymentPumpingInProgressDialog injectPaymentPumpingInProgressDialog(
      PaymentPumpingInProgressDialog instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FuelingSummaryController injectFuelingSummaryController(
      FuelingSummaryController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FuelingSummaryController_MembersInjector.injectViewModel(instance, getFuelingSummaryViewModel());
    return instance;
  }

  private PaymentErrorController injectPaymentErrorController(PaymentErrorController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentErrorController_MembersInjector.injectToolbarMenuHandler(instance, getToolbarMenuHandler());
    PaymentErrorController_MembersInjector.injectViewModel(instance, getPaymentErrorViewModel());
    return instance;
  }

  private PaymentSuccessController injectPaymentSuccessController(
      PaymentSuccessController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentSuccessController_MembersInjector.injectViewModel(instance, getPaymentSuccessViewModel());
    return instance;
  }

  private PaymentInProgressDialog injectPaymentInProgressDialog(PaymentInProgressDialog instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PaymentCancelDialog injectPaymentCancelDialog(PaymentCancelDialog instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    // The dialog receives a navigator and its own ResetFuelingFlowUseCase, which has a separate
    // persistence service and state storages.
    PaymentCancelDialog_MembersInjector.injectRootNavigator(instance, getRootNavigator());
    PaymentCancelDialog_MembersInjector.injectResetFuelingFlowUseCase(instance, getResetFuelingFlowUseCase());
    return instance;
  }

  private VerifyIdentityConfirmationController injectVerifyIdentityConfirmationController(
      VerifyIdentityConfirmationController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    VerifyIdentityConfirmationController_MembersInjector.injectViewModel(instance, getVerifyIdentityConfirmationViewModel());
    VerifyIdentityConfirmationController_MembersInjector.injectNavigator(instance, getRootNavigator());
    return instance;
  }

  private WhyVerifyIdentityDialog injectWhyVerifyIdentityDialog(WhyVerifyIdentityDialog instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VerifyIdentityController injectVerifyIdentityController(
      VerifyIdentityController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    VerifyIdentityController_MembersInjector.injectViewModel(instance, getVerifyIdentityViewModel());
    VerifyIdentityController_MembersInjector.injectNavigator(instance, getRootNavigator());
    return instance;
  }

  private ProfileController injectProfileController(ProfileController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    ProfileController_MembersInjector.injectViewModel(instance, getProfileViewModel());
    ProfileController_MembersInjector.injectRootNavigator(instance, getRootNavigator());
    return instance;
  }

  private EditNameController injectEditNameController(EditNameController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    EditNameController_MembersInjector.injectViewModel(instance, getEditNameViewModel());
    EditNameController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private EditEmailController injectEditEmailController(EditEmailController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    EditEmailController_MembersInjector.injectViewModel(instance, getEditEmailViewModel());
    EditEmailController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private EditPasswordController injectEditPasswordController(EditPasswordController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    EditPasswordController_MembersInjector.injectViewModel(instance, getEditPasswordViewModel());
    EditPasswordController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private CreditCardDetailsController injectCreditCardDetailsController(
      CreditCardDetailsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    CreditCardDetailsController_MembersInjector.injectViewModel(instance, getCreditCardDetailsViewModel());
    return instance;
  }

  private PaymentSetupTutorialController injectPaymentSetupTutorialController(
      PaymentSetupTutorialController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentSetupTutorialController_MembersInjector.injectToolbarMenuHandler(instance, getToolbarMenuHandler());
    PaymentSetupTutorialController_MembersInjector.injectViewModel(instance, getPaymentSetupTutorialViewModel());
    // Shared across PaymentSetupTutorialControllers of this component. Its first use builds it
    // from the user service, navigator and navigation event service.
    PaymentSetupTutorialController_MembersInjector.injectCoordinator(instance, paymentSetupTutorialCoordinatorProvider.get());
    return instance;
  }

  private PaymentSettingsController injectPaymentSettingsController(
      PaymentSettingsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PaymentSettingsController_MembersInjector.injectViewModel(instance, getPaymentSettingsViewModel());
    return instance;
  }

  private PasswordValidationController injectPasswordValidationController(
      PasswordValidationController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    PasswordValidationController_MembersInjector.injectViewModel(instance, getPasswordValidationViewModel());
    PasswordValidationController_MembersInjector.injectHoaInfoButtonHandler(instance, getHoaInfoButtonHandler());
    return instance;
  }

  private FingerprintHintController injectFingerprintHintController(
      FingerprintHintController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    FingerprintHintController_MembersInjector.injectViewModel(instance, getFingerprintHintViewModel());
    return instance;
  }

  private PasswordSecurityDialog injectPasswordSecurityDialog(PasswordSecurityDialog instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, Preconditions.checkNotNull(appGraph.refWatcher(), "Cannot return null from a non-@Nullable component method"));
    // This dialog's only own member is a KeyboardHider, which is not shared with the signup
    // screen's.
    PasswordSecurityDialog_MembersInjector.injectKeyboardHider(instance, getKeyboardHider());
    return instance;
  }

  /**
   * Collects the three inputs. Each setter replaces any earlier value, so calling controllerModule
   * twice keeps the second module.
   */
  public static final class Builder {
    private ControllerModule controllerModule;

    private FeedbackEmailsModule feedbackEmailsModule;

    private AppGraph appGraph;

    private Builder() {
    }

    public Builder controllerModule(ControllerModule controllerModule) {
      // Null is rejected at once with a NullPointerException, so build() can only see an unset
      // field, never one set to null.
      this.controllerModule = Preconditions.checkNotNull(controllerModule);
      return this;
    }

    // The module is only null-checked; this component takes nothing from it.
    @Deprecated
    public Builder uiModule(UiModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies a new FeedbackEmailsModule.
     */
    public Builder feedbackEmailsModule(FeedbackEmailsModule feedbackEmailsModule) {
      this.feedbackEmailsModule = Preconditions.checkNotNull(feedbackEmailsModule);
      return this;
    }

    /**
     * Required. Every AppGraph lookup in the component goes through the object stored here.
     */
    public Builder appGraph(AppGraph appGraph) {
      this.appGraph = Preconditions.checkNotNull(appGraph);
      return this;
    }

    /**
     * Checks happen in field order. If both required inputs are missing, the IllegalStateException
     * names ControllerModule first, and AppGraph is not reported until that is set.
     */
    public ControllerComponent build() {
      Preconditions.checkBuilderRequirement(controllerModule, ControllerModule.class);
      // Only the feedback module has a default. The other two inputs must be supplied by the
      // caller.
      if (feedbackEmailsModule == null) {
        this.feedbackEmailsModule = new FeedbackEmailsModule();
      }
      Preconditions.checkBuilderRequirement(appGraph, AppGraph.class);
      return new DaggerControllerComponent(controllerModule, feedbackEmailsModule, appGraph);
    }
  }

  /**
   * A static nested class holds no reference to the component, only to the AppGraph it is given.
   * Each get() makes a new AppGraph call with a null check and keeps nothing.
   */
  private static class UserServiceProvider implements Provider<UserService> {
    private final AppGraph appGraph;

    UserServiceProvider(AppGraph appGraph) {
      this.appGraph = appGraph;
    }

    @Override
    public UserService get() {
      // A null here throws a NullPointerException with the standard message. This would happen
      // when a memoized coordinator is first built, not when this provider is created.
      return Preconditions.checkNotNull(appGraph.userService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the payment method service to the FillingStationDetailCoordinator and
   * SettingsCoordinator factories. PaymentSetupTutorialCoordinator does not use it.
   */
  private static class PaymentMethodServiceProvider implements Provider<PaymentMethodService> {
    private final AppGraph appGraph;

    PaymentMethodServiceProvider(AppGraph appGraph) {
      this.appGraph = appGraph;
    }

    @Override
    public PaymentMethodService get() {
      return Preconditions.checkNotNull(appGraph.paymentMethodService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads navigationEventService, not the navigationEventEmitter that several controllers and
   * CreditCardDetailsViewModel receive directly.
   */
  private static class NavigationEventServiceProvider implements Provider<NavigationEventService> {
    private final AppGraph appGraph;

    NavigationEventServiceProvider(AppGraph appGraph) {
      this.appGraph = appGraph;
    }

    @Override
    public NavigationEventService get() {
      return Preconditions.checkNotNull(appGraph.navigationEventService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
