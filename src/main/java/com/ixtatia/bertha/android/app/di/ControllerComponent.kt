/*
 * Each instance is built with a ControllerModule wrapping one Conductor controller, plus UiModule,
 * and takes the app-wide AppGraph as its dependency; it is then used to inject that controller or
 * dialog. Bindings scoped @PerController live as long as the component instance, so they are
 * shared by everything injected through it but never across instances. Anything injected here must
 * come from ControllerModule, UiModule or a provision method on AppGraph. AppComponent singletons
 * that AppGraph does not expose cannot be reached from here.
 */
package com.ixtatia.bertha.android.app.di

import com.ixtatia.bertha.android.app.ui.UiModule
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController
import com.ixtatia.bertha.android.app.ui.auth.signup.password_security.PasswordSecurityDialog
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationTooFarController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerController
import com.ixtatia.bertha.android.app.ui.filtering.FilterController
import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintController
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentPumpingInProgressDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.PaymentInProgressDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.WhyVerifyIdentityDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController
import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentBetaSignupController
import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentInviteController
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsController
import com.ixtatia.bertha.android.app.ui.profile.ProfileController
import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController
import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameController
import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController
import com.ixtatia.bertha.android.app.ui.settings.SettingsController
import dagger.Component

/**
 * Per-controller graph: the controller itself, its activity and the root navigator from
 * ControllerModule, on top of the app-wide AppGraph.
 */
@PerController
@Component(modules = [ControllerModule::class, UiModule::class], dependencies = [AppGraph::class])
interface ControllerComponent {
    /**
     * Keep one overload per concrete class: Dagger chooses the members-injection method by the
     * argument's static type, so a new screen needs its own method here. A subclass passed to an
     * existing overload gets only the fields declared up to that overload's type.
     */
    fun inject(controller: TermsOfUseController)

    fun inject(controller: ConsentController)

    fun inject(controller: FuelTypeSelectorController)

    fun inject(controller: LastStepController)

    fun inject(controller: TermsOfUseAcceptanceController)

    fun inject(controller: LegalContentViewerController)

    fun inject(controller: TermsOfUseWhatsChangedController)

    fun inject(controller: AuthHomeController)

    fun inject(controller: LoginController)

    fun inject(controller: SignupController)

    /**
     * Provision methods on AppGraph, such as fillingStationService() or locationService(), are
     * what make those types injectable into screens like this one. Removing one from AppGraph
     * breaks every member here that injects it.
     */
    fun inject(controller: ExploreController)

    fun inject(controller: FillingStationDetailController)

    fun inject(controller: FilterController)

    /**
     * RootNavigator is resolved at injection time. ControllerModule casts the controller's current
     * activity to RootNavigatorProvider, so a null activity makes that cast throw. MainActivity is
     * the provider in this code and assigns its navigator right after attaching the router.
     */
    fun inject(controller: PaymentFlowController)

    fun inject(controller: PaymentInviteController)

    fun inject(controller: PaymentBetaSignupController)

    fun inject(controller: FillingStationTooFarController)

    fun inject(controller: SettingsController)

    fun inject(controller: PrivacySettingsController)

    fun inject(controller: FavoriteFillingStationsController)

    fun inject(controller: AppRatingBannerController)

    fun inject(controller: AddPaymentMethodController)

    fun inject(controller: PaymentSelectPumpController)

    /**
     * Dialogs go through the same component as controllers, so they can receive the same
     * ControllerModule and UiModule bindings, including the RootNavigator lookup described above.
     */
    fun inject(dialog: PaymentPumpingInProgressDialog)

    fun inject(controller: FuelingSummaryController)

    fun inject(controller: PaymentErrorController)

    fun inject(controller: PaymentSuccessController)

    fun inject(dialog: PaymentInProgressDialog)

    fun inject(dialog: PaymentCancelDialog)

    fun inject(controller: VerifyIdentityConfirmationController)

    fun inject(dialog: WhyVerifyIdentityDialog)

    fun inject(controller: VerifyIdentityController)

    fun inject(controller: ProfileController)

    fun inject(controller: EditNameController)

    fun inject(controller: EditEmailController)

    fun inject(controller: EditPasswordController)

    fun inject(controller: CreditCardDetailsController)

    fun inject(controller: PaymentSetupTutorialController)

    fun inject(controller: PaymentSettingsController)

    fun inject(controller: PasswordValidationController)

    fun inject(controller: FingerprintHintController)

    /**
     * A screen listed here but built with a ControllerModule for a different controller would get
     * that other controller from the Controller and ActivityOwner bindings.
     */
    fun inject(dialog: PasswordSecurityDialog)
}
