/*
 * Private keys for the saved re-acceptance state and for three link identifiers.
 */
package com.ixtatia.bertha.android.app.ui.legal

private const val EXTRA_REACCEPTANCE_STATE = "re-acceptance state"

private const val LINK_TERMS_OF_USE = "tou"

private const val LINK_PRIVACY_POLICY = "pp"

private const val LINK_WHATS_CHANGED = "swc"
