/*
 * Defines the operations MainPresenter calls on the host screen: checking whether a screen is
 * shown, showing screens or a backstack, popping to root, and the two dialogs.
 */
package com.ixtatia.bertha.android.app.ui

import com.ixtatia.bertha.android.app.ui.navigation.RootScreen

interface MainView {

    fun isShowingScreen(): Boolean

    fun showScreen(screen: RootScreen)

    fun popToRoot()

    fun showRootWarning()

    fun showLoginAgainDialog()

    fun showScreenWithBackStack(screens: List<RootScreen>)

}
