/*
 * Drives the settings screen as an MVI view model. UI intentions either trigger navigation or
 * external launches that emit no action, or become actions that the reducer folds into
 * SettingsState. Feature flags seed the initial button visibility and, through extraActions,
 * whether the payment entry shows. The user service stream keeps the displayed login name current.
 * Payment clicks skip the reducer: they are tracked and leave as a one-off command.
 */
package com.ixtatia.bertha.android.app.ui.settings

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.usecase.auth.LogoutUseCase
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    private val userService: UserService,
    private val logoutUseCase: LogoutUseCase,
    private val feedbackEmails: AndroidIntentFeedbackEmails,
    private val featureFlagService: FeatureFlagService,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val linkButtonHandler: LinkButtonHandler
) : MviViewModel<SettingsState, SettingsIntention, SettingsAction, SettingsCommand>() {

    /**
     * The two flags are read when the initial state is built; nothing in this class re-reads them
     * afterwards.
     */
    override fun initialState(): SettingsState = SettingsState.initial().copy(
        profileButtonVisible = featureFlagService.enabled(Feature.login_signup),
        showFavoritesButton = featureFlagService.enabled(Feature.favorites_list),
    )

    override val intentionHandler = handleIntentions { intention: SettingsIntention ->
        when (intention) {
            // The emitter is never called, so the launch runs on subscription and the stream
            // produces no action for the reducer.
            SettingsIntention.GetInformation -> Observable.create {
                hoaInfoButtonHandler.launch()
            }
            SettingsIntention.FaqClicked -> Observable.create {
                // Same pattern as above: opens the fixed help link without producing an action.
                linkButtonHandler.launch("http://www.app-help.example/tipps")
            }
            // Wait for the first settled user state before navigating
            SettingsIntention.ProfileClicked -> userService.state
                .filter { it !is UserService.State.Loading }
                .take(1)
                .doOnNext {
                    // Loading was filtered out above, so its branch only keeps the when
                    // exhaustive. Logged-out users reach the auth home with Settings passed along
                    // as its argument. ignoreElements then drops the state, so this intention
                    // yields no action and completes after the first settled value.
                    when (it) {
                        is UserService.State.LoggedIn ->
                            rootNavigator.navigateTo(RootScreen.Profile)
                        UserService.State.LoggedOut ->
                            rootNavigator.navigateTo(RootScreen.AuthHome(RootScreen.Settings))
                        is UserService.State.Loading -> Unit
                    }
                }
                .ignoreElements()
                .toObservable()
            // No action here; commands() picks this intention up straight from the intentions
            // stream.
            SettingsIntention.PaymentMethodClicked -> ignore()
            // This and the dismiss intention below drive the same action with true and false to
            // toggle the error dialog.
            SettingsIntention.PaymentNavigationError -> Observable.just(SettingsAction.ShowPaymentMethodError(true))
            SettingsIntention.DismissPaymentNavigationErrorDialog -> Observable.just(SettingsAction.ShowPaymentMethodError(false))
            SettingsIntention.FavoriteClicked -> Observable.create {
                rootNavigator.navigateTo(RootScreen.FavoriteFillingStations)
            }
            SettingsIntention.OpenPrivacySettings -> Observable.create {
                rootNavigator.navigateTo(RootScreen.PrivacySettings)
            }
            // The tracking event fires before the email intent is opened.
            SettingsIntention.SendFeedbackClicked -> Observable.create {
                track.event(Event.Feedback.CompositionStarted)
                feedbackEmails.openFeedbackEmail(FeedbackEmailType.General)
            }
            // Only hides the dialog; the reducer sets logoutConfirmationDialogVisible to false.
            SettingsIntention.DismissLogoutConfirmationDialog ->
                Observable.just(SettingsAction.ShowLogoutConfirmationDialog(false))
            SettingsIntention.ConfirmLogout -> logoutUseCase.execute().toObservable()
        }
    }

    override fun extraActions(): Observable<SettingsAction> {
        // Loading still carries a user, so the shown name survives a reload instead of dropping to
        // logged out. Other states map to an empty Optional.
        val lastUser = userService.state
            .map {
                when (it) {
                    is UserService.State.LoggedIn -> it.user
                    is UserService.State.Loading -> it.user
                    else -> null
                }.toOptional()
            }

        // Login updates follow every user state change, while the payment flag is emitted once per
        // subscription.
        return Observable.merge(
            lastUser.map {
                // A logged-in user whose first_name is null yields UpdateLoginState(null), which
                // the reducer treats as LoggedOut.
                SettingsAction.UpdateLoginState(it.toNullable()?.first_name)
            },
            Observable.just(SettingsAction.ShowPaymentMethod(featureFlagService.enabled(Feature.payments)))
        )
    }

    override val stateReducer = reduce { state, action ->
        when (action) {
            is SettingsAction.UpdateLoginState ->
                state.copy(
                    loginState = action.userName?.let { name ->
                        LoginState.LoggedIn(name)
                    } ?: run {
                        // Reached for any null name, whether from a logged-out state or a user
                        // without a first name.
                        LoginState.LoggedOut
                    }
                )
            is SettingsAction.ShowPaymentMethod -> state.copy(paymentMethodEnabled = action.show)
            is SettingsAction.ShowPaymentMethodError -> state.copy(showPaymentMethodError = action.show)
            is SettingsAction.ShowLogoutConfirmationDialog ->
                state.copy(logoutConfirmationDialogVisible = action.show)
        }
    }

    /**
     * Each click is tracked and then mapped to StartPaymentMethodNavigation, leaving the view to
     * carry out the navigation.
     */
    override fun commands(): Observable<SettingsCommand> {
        val paymentCommand =
            intentions.ofType<SettingsIntention.PaymentMethodClicked>()
                .doOnNext { track.event(Event.PaymentMethod.Menu) }
                .map<SettingsCommand> { SettingsCommand.StartPaymentMethodNavigation }

        return paymentCommand
    }
}
