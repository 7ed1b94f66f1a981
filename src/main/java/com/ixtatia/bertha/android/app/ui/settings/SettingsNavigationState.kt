/*
 * Navigation outcomes the settings coordinator publishes to its observers.
 */
package com.ixtatia.bertha.android.app.ui.settings

sealed class SettingsNavigationState {

    object ErrorLoadingPaymentMethod : SettingsNavigationState()
}
