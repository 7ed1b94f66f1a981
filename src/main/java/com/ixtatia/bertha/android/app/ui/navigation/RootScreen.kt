/*
 * Each screen writes its class name and then its own arguments. readScreen reads the name back,
 * rebuilds screens that carry arguments by reading those fields in the same order, and resolves
 * the argument-free data objects by looking the name up in objectScreens. Screens that point to a
 * follow-up screen nest it as a Parcelable, which goes back through the same CREATOR, so a chain
 * such as AuthHome(AddPaymentMethod(Explore)) survives a round trip. Controllers, both as
 * instances and as classes, come from NavigationMapper.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.ui.legal.ReAcceptanceState
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import java.util.UUID

/**
 * Every screen the root router can show, with the arguments its controller needs. Screens are
 * put into controller arguments (e.g. the screen to go to after a login), so they are Parcelable:
 * each one writes its class name followed by its arguments, and the shared CREATOR reads them back.
 */
sealed class RootScreen : Parcelable {

    fun controller(): Controller = NavigationMapper.controller(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class name is the key readScreen switches on, so renaming or moving a screen class
        // changes what is written. For example, for FillingStationDetail the parcel holds its
        // class name, then the id as a string.
        dest.writeString(javaClass.name)
        writeArguments(dest, flags)
    }

    /**
     * Overrides must write exactly the fields readScreen reads for that class, in the same order.
     * Data objects write nothing.
     */
    protected open fun writeArguments(dest: Parcel, flags: Int) {}

    data object Onboarding : RootScreen()
    data object OnboardingFuelTypeSelector : RootScreen()
    data object OnboardingConsent : RootScreen()
    data object OnboardingLastStep : RootScreen()
    data object Login : RootScreen()
    data object Signup : RootScreen()
    data object Explore : RootScreen()
    data object Settings : RootScreen()
    data object PrivacySettings : RootScreen()
    data object PaymentTeaser : RootScreen()
    data object PaymentBetaSignup : RootScreen()
    data object PaymentSetupTutorial : RootScreen()
    data object PaymentSettings : RootScreen()
    data object PasswordValidation : RootScreen()
    data object TermsOfUseWhatsChanged : RootScreen()
    data object Profile : RootScreen()
    data object EditName : RootScreen()
    data object EditEmail : RootScreen()
    data object EditPassword : RootScreen()
    data object PaymentSummary : RootScreen()
    data object PaymentSuccess : RootScreen()
    data object VerifyIdentity : RootScreen()
    data object WhyVerifyIdentity : RootScreen()
    data object FavoriteFillingStations : RootScreen()

    /**
     * Without a screen to go to, a finished login is reported as an event instead.
     */
    class AuthHome(afterAuth: RootScreen? = null) : RootScreen() {
        /**
         * A plain class, not a data class, so equality is by reference and toString is written
         * here.
         */
        val onSuccessGoTo: RootScreen? = afterAuth

        override fun writeArguments(dest: Parcel, flags: Int) {
            // A null screen is written as null and read back as null.
            dest.writeParcelable(onSuccessGoTo, flags)
        }

        override fun toString() = "AuthHome(onSuccessGoTo=$onSuccessGoTo)"
    }

    class AddPaymentMethod(afterSuccess: RootScreen? = null) : RootScreen() {
        val onSuccessGoTo: RootScreen? = afterSuccess

        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeParcelable(onSuccessGoTo, flags)
        }

        override fun toString() = "AddPaymentMethod(onSuccessGoTo=$onSuccessGoTo)"
    }

    data class CreditCardDetails(val onDeleteGoTo: RootScreen? = null) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeParcelable(onDeleteGoTo, flags)
        }
    }

    data class FillingStationDetail(val id: UUID) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            // The UUID is written in its string form and rebuilt with UUID.fromString.
            dest.writeString(id.toString())
        }
    }

    data class LegalContentViewer(val type: LegalContentType) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            // Enums are written by name and come back through valueOf, so a name that no constant
            // has any more makes valueOf throw.
            dest.writeString(type.name)
        }
    }

    data class LegalAcceptance(val reAcceptanceState: ReAcceptanceState) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(reAcceptanceState.name)
        }
    }

    data class PaymentFlow(val poiId: String) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(poiId)
        }
    }

    data class PaymentSelectPump(val poiId: String) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(poiId)
        }
    }

    data class PaymentError(val type: PaymentErrorType) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
        }
    }

    data class PaymentCancel(val body: String) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(body)
        }
    }

    data class VerifyIdentityConfirmation(val pumpId: String, val pumpingTotal: String) : RootScreen() {
        override fun writeArguments(dest: Parcel, flags: Int) {
            dest.writeString(pumpId)
            // pumpId goes first and pumpingTotal second, and readScreen reads the two strings in
            // the same order. Both are Strings, so a swap would not be caught.
            dest.writeString(pumpingTotal)
        }
    }

    companion object {

        /**
         * Delegates to NavigationMapper with the screen class, for callers that need the
         * controller type without a screen instance.
         */
        fun <T : RootScreen> controllerClassFor(screenClass: Class<T>): Class<out Controller> =
            NavigationMapper.controllerClass(screenClass)

        @JvmField
        val CREATOR: Parcelable.Creator<RootScreen> = object : Parcelable.Creator<RootScreen> {
            override fun createFromParcel(source: Parcel): RootScreen = readScreen(source)

            override fun newArray(size: Int): Array<RootScreen?> = arrayOfNulls(size)
        }

        /**
         * Nested screens come back through RootScreen's CREATOR, and a written null comes back as
         * null.
         */
        private fun Parcel.readScreenOrNull(): RootScreen? =
            readParcelable(RootScreen::class.java.classLoader)

        /**
         * Every argument string is written from a non-null property, so a null here throws a
         * NullPointerException.
         */
        private fun Parcel.readText(): String = readString()!!

        private fun readScreen(source: Parcel): RootScreen =
            when (val name = source.readString()) {
                AuthHome::class.java.name -> AuthHome(source.readScreenOrNull())
                AddPaymentMethod::class.java.name -> AddPaymentMethod(source.readScreenOrNull())
                CreditCardDetails::class.java.name -> CreditCardDetails(source.readScreenOrNull())
                FillingStationDetail::class.java.name -> FillingStationDetail(UUID.fromString(source.readText()))
                LegalContentViewer::class.java.name -> LegalContentViewer(LegalContentType.valueOf(source.readText()))
                LegalAcceptance::class.java.name -> LegalAcceptance(ReAcceptanceState.valueOf(source.readText()))
                PaymentFlow::class.java.name -> PaymentFlow(source.readText())
                PaymentSelectPump::class.java.name -> PaymentSelectPump(source.readText())
                PaymentError::class.java.name -> PaymentError(PaymentErrorType.valueOf(source.readText()))
                PaymentCancel::class.java.name -> PaymentCancel(source.readText())
                VerifyIdentityConfirmation::class.java.name ->
                    VerifyIdentityConfirmation(source.readText(), source.readText())
                else -> objectScreens.firstOrNull { it.javaClass.name == name }
                    ?: throw IllegalArgumentException("Unknown screen $name")
            }

        /**
         * Each data object must be listed here, or reading a parcel that holds it throws. The
         * lookup compares class names, so the order does not matter.
         */
        private val objectScreens: List<RootScreen> by lazy {
            listOf(
                Onboarding, OnboardingFuelTypeSelector, OnboardingConsent, OnboardingLastStep, Login,
                Signup, Explore, Settings, PrivacySettings, PaymentTeaser, PaymentBetaSignup,
                PaymentSetupTutorial, PaymentSettings, PasswordValidation, TermsOfUseWhatsChanged,
                Profile, EditName, EditEmail, EditPassword, PaymentSummary, PaymentSuccess,
                VerifyIdentity, WhyVerifyIdentity, FavoriteFillingStations
            )
        }
    }
}
