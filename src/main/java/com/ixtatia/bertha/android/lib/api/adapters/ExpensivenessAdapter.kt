/*
 * Maps a nullable JSON number to an Expensiveness bucket; null, or a value outside 0 to 1, gives
 * null.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.squareup.moshi.FromJson

class ExpensivenessAdapter {
    @FromJson
    fun fromJson(expensiveness: Double?): Expensiveness? {
        // Branches are checked in order, so the shared bounds 0.33 and 0.66 fall to CHEAP and
        // MEDIUM.
        return when {
            expensiveness == null -> null
            expensiveness>=0.0 && expensiveness<=0.33 -> Expensiveness.CHEAP
            expensiveness>=0.33 && expensiveness<=0.66 -> Expensiveness.MEDIUM
            expensiveness>=0.66 && expensiveness<=1.0 -> Expensiveness.EXPENSIVE
            else -> null
        }
    }
}
