/*
 * Three opening outcomes: open, closed, or closed until a given time.
 */
package com.ixtatia.bertha.android.lib.api.model

import org.threeten.bp.OffsetDateTime

sealed class OpeningState {
    object Open : OpeningState()
    object Closed : OpeningState()
    data class ClosedUntil(val offsetDateTime: OffsetDateTime) : OpeningState()
}
