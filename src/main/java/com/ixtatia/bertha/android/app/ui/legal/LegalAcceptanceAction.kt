/*
 * An action that carries the new value of the accepted flag.
 */
package com.ixtatia.bertha.android.app.ui.legal

sealed class LegalAcceptanceAction {
    data class ChangeAcceptance(val accepted: Boolean) : LegalAcceptanceAction()
}
