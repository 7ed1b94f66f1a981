/*
 * User intentions for legal acceptance: one carries the new accepted value, and the stateless
 * objects stand for viewing each document, continuing and requesting info.
 */
package com.ixtatia.bertha.android.app.ui.legal

sealed class LegalAcceptanceIntention {
    data class ChangeAcceptance(val accepted: Boolean) : LegalAcceptanceIntention()
    object ViewTermsOfUse : LegalAcceptanceIntention()
    object ViewPrivacyPolicy : LegalAcceptanceIntention()
    object ViewWhatsChanged : LegalAcceptanceIntention()
    object Continue : LegalAcceptanceIntention()
    object GetInfo : LegalAcceptanceIntention()
}
