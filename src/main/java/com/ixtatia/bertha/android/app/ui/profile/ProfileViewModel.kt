package com.ixtatia.bertha.android.app.ui.profile

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.auth.UserService.State.LoggedIn
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.profile.ProfileAction.InitUserData
import com.ixtatia.bertha.android.app.ui.profile.ProfileAction.ShowLogoutConfirmationDialog
import com.ixtatia.bertha.android.app.usecase.auth.LogoutUseCase
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Handles the logic to view and edit the account of the current logged in user.
 *
 * @property rootNavigator handles the navigation between pages.
 * @property userService management of the state for the current logged in user.
 * @property logoutUseCase sign out the current user.
 * @property featureFlagService manage the feature flags that say which feature are enabled for now and which not.
 */
class ProfileViewModel @Inject constructor(
        private val rootNavigator: RootNavigator,
        private val userService: UserService,
        private val logoutUseCase: LogoutUseCase,
        private val featureFlagService: FeatureFlagService
) : MviViewModel<ProfileState, ProfileIntention, ProfileAction, Unit>() {

    /**
     * The edit flag is read when the initial state is built, so later flag changes don't reach
     * this state.
     */
    override fun initialState() = ProfileState().copy(
            editEnabled = featureFlagService.enabled(Feature.edit_profile)
    )

    override val intentionHandler = handleIntentions {
        intention ->
        when (intention) {
            // Only LoggedIn states pass, so other states leave the shown data unchanged, and each
            // later LoggedIn emission refreshes name and email.
            ProfileIntention.Init -> userService.state
                    .ofType(LoggedIn::class.java)
                    .map { user -> user.user }
                    .map {
                        // A missing first name becomes an empty string, since ProfileState holds
                        // non-null text.
                        InitUserData(
                                name = it.first_name ?: "",
                                email = it.email
                        )
                    }
            // Logging out waits for ConfirmLogout; this only opens the dialog.
            ProfileIntention.Logout -> Observable.just(ShowLogoutConfirmationDialog(true))
            // The profile closes only once the logout completes; on error doOnComplete doesn't
            // run, so the user stays here. This branch emits no ProfileAction, so the reducer
            // never hides the dialog.
            ProfileIntention.ConfirmLogout -> logoutUseCase.execute()
                    .doOnComplete { rootNavigator.back() }.toObservable()
            ProfileIntention.DismissLogoutConfirmationDialog -> Observable.just(ShowLogoutConfirmationDialog(false))
            // Navigation happens as a side effect and leaves the state unchanged.
            ProfileIntention.EditName -> sideEffect { rootNavigator.navigateTo(RootScreen.EditName) }
            ProfileIntention.EditEmail -> sideEffect { rootNavigator.navigateTo(RootScreen.EditEmail) }
            ProfileIntention.EditPassword -> sideEffect { rootNavigator.navigateTo(RootScreen.EditPassword) }
        }
    }

    override val stateReducer = reduce {
        state, result ->
        when (result) {
            is InitUserData -> state.copy(
                    userName = result.name,
                    userEmail = result.email
            )
            is ShowLogoutConfirmationDialog -> state.copy(
                logoutConfirmationDialogVisible = result.show
            )
        }
    }
}
