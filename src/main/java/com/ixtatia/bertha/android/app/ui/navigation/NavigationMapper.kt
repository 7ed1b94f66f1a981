/*
 * Maps each screen value to the Conductor controller that shows it. During the object's init,
 * every route call stores two things under the screen's exact runtime class: a factory wrapped to
 * accept any RootScreen, and the controller class that factory produces. controller builds a
 * controller from a screen value, and controllerClass tells which controller type a screen class
 * maps to. hasRouteFor checks both tables. The maps are filled only inside the init block and the
 * shown code never writes them afterwards, so every lookup sees the complete set of routes.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController
import com.ixtatia.bertha.android.app.ui.auth.login.LoginController
import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController
import com.ixtatia.bertha.android.app.ui.explore.ExploreController
import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController
import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController
import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController
import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController
import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController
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

object NavigationMapper {
    /**
     * Keys are exact Class objects, so a subclass of a registered screen type finds no entry here.
     * Each stored function accepts any RootScreen but works only when given a screen of its key's
     * type.
     */
    private val controllerFactories = mutableMapOf<Class<*>, (RootScreen) -> Controller>()
    /**
     * route writes this map in the same call as controllerFactories, so the two maps always hold
     * the same keys.
     */
    private val controllerClassMapping = mutableMapOf<Class<*>, Class<out Controller>>()

    // Registers the factory and the controller class for the screen type R.
    private inline fun <reified R : RootScreen, reified C : Controller> route(noinline controllerFactory: (R) -> C) {
        // Because R is reified, this cast is checked at run time and would throw
        // ClassCastException for a screen of another type. controller avoids that by looking up
        // the factory under the screen's own class.
        val fac: (RootScreen) -> Controller = { rootScreen -> controllerFactory(rootScreen as R) }
        // A second route for the same R replaces the first in both maps, so the last registration
        // wins.
        controllerFactories[R::class.java] = fac
        controllerClassMapping[R::class.java] = C::class.java
    }
    init {

        // R and C are inferred from each factory's parameter and return types. Any screen type
        // absent from this list makes controller throw and hasRouteFor return false.
        route(TermsOfUseControllerFactory)
        route(FuelTypeSelectorControllerFactory)
        route(ConsentControllerFactory)
        route(LastStepControllerFactory)
        route(AuthHomeControllerFactory)
        route(LoginControllerFactory)
        route(SignupControllerFactory)
        route(ExploreControllerFactory)
        route(FillingStationDetailControllerFactory)
        route(SettingsControllerFactory)
        route(PrivacySettingsControllerFactory)
        route(LegalContentViewerControllerFactory)
        route(TermsOfUseAcceptanceControllerFactory)
        route(PaymentInviteControllerFactory)
        route(PaymentBetaSignupControllerFactory)
        route(AddPaymentMethodControllerFactory)
        route(CreditCardDetailsControllerFactory)
        route(PaymentSetupTutorialControllerFactory)
        route(PaymentSettingsControllerFactory)
        route(PaymentFlowControllerFactory)
        route(PaymentSelectPumpControllerFactory)
        route(PasswordValidationControllerFactory)
        route(TermsOfUseWhatsChangedControllerFactory)
        route(ProfileControllerFactory)
        route(EditNameControllerFactory)
        route(EditEmailControllerFactory)
        route(EditPasswordControllerFactory)
        route(PaymentErrorControllerFactory)
        route(FuelingSummaryControllerFactory)
        route(PaymentSuccessControllerFactory)
        route(PaymentCancelDialogFactory)
        route(VerifyIdentityConfirmationControllerFactory)
        route(WhyVerifyIdentityDialogFactory)
        route(VerifyIdentityControllerFactory)
        route(FavoriteFillingStationsControllerFactory)
    }

    /**
     * Builds the controller by running the factory registered for this screen's runtime class,
     * passing the screen itself as the factory's argument.
     */
    fun controller(screen: RootScreen): Controller {

        // An unregistered screen type fails at once with an IllegalStateException that names the
        // screen, instead of yielding null.
        val controllerFactory: (RootScreen) -> Controller =
            controllerFactories[screen::class.java]
                ?: throw IllegalStateException("No controller factory found for $screen")
        return controllerFactory(screen)
    }

    fun <R : RootScreen> controllerClass(screenClass: Class<R>): Class<out Controller> {
        // Unlike controller, an unregistered class here ends in a NullPointerException from the
        // non-null assertion. Call hasRouteFor first when the class may be unknown.
        return controllerClassMapping[screenClass]!!
    }

    /**
     * Requires a key in both maps. Since route always fills them together, either check alone
     * gives the same answer for the routes registered above.
     */
    fun hasRouteFor(screenClass: Class<out RootScreen>): Boolean {
        return controllerFactories.containsKey(screenClass) && controllerClassMapping.containsKey(screenClass)
    }
}
