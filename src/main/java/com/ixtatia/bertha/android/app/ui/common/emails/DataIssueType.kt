package com.ixtatia.bertha.android.app.ui.common.emails

/**
 * Describes a possible problem with filling station data.
 */
enum class DataIssueType {
    /**
     * Adding a value requires adding it to titleRes and introRes, because both use exhaustive when
     * expressions.
     */
    PermanentlyClosed,
    WrongAddress,
    WrongOpeningHours,
    WrongFuelPrice,
    Other
}
