/*
 * Flows the settings coordinator can run, persisted by constant name.
 */
package com.ixtatia.bertha.android.app.ui.settings

enum class SettingsNavigationFlow {
    Login,
    PaymentMethod,
}
