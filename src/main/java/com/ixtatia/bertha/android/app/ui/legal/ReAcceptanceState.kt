/*
 * Lists the cases of legal re-acceptance: ALL, TOU_ONLY and PP_ONLY.
 */
package com.ixtatia.bertha.android.app.ui.legal

enum class ReAcceptanceState {
    ALL, TOU_ONLY, PP_ONLY
}
