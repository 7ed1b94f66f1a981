/*
 * Terms-of-use acceptance states; the re-acceptance variants tell which document changed.
 */
package com.ixtatia.bertha.android.lib.ldsswrapper

enum class LegalAcceptanceStatus {
    NOT_ACCEPTED,
    ACCEPTED,
    IN_NEED_OF_REACCEPTANCE,
    IN_NEED_OF_REACCEPTANCE_TOU_ONLY,
    IN_NEED_OF_REACCEPTANCE_PP_ONLY
}
