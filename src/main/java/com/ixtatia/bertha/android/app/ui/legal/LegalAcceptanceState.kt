/*
 * Holds whether acceptance is checked. The continue button is enabled exactly when it is checked,
 * and the initial state starts unchecked.
 */
package com.ixtatia.bertha.android.app.ui.legal

data class LegalAcceptanceState(val acceptedChecked: Boolean) {
    val continueButtonEnabled: Boolean
        get() = acceptedChecked

    companion object {
        fun initial() = LegalAcceptanceState(
                acceptedChecked = false)
    }
}
