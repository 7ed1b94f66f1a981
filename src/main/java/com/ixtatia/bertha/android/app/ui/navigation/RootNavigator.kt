/*
 * Declares the app-level navigation operations; in this package RouterRootNavigator implements
 * them on a Conductor Router, and navigateTo pushes unless replaceBackstack is true.
 */
package com.ixtatia.bertha.android.app.ui.navigation

interface RootNavigator {
    fun navigateTo(screen: RootScreen, replaceBackstack: Boolean = false)

    fun back()

    fun replaceCurrentController(screen: RootScreen)

    fun <T> findController(klass: Class<T>): T?

    fun popToRoot()

    fun editBackstack(block: EditableBackstack.() -> Unit)
}
