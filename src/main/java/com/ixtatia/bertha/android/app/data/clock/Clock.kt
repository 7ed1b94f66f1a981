/*
 * Supplies the current date-time with its zone offset, behind a replaceable interface.
 */
package com.ixtatia.bertha.android.app.data.clock

import org.threeten.bp.OffsetDateTime

interface Clock {
    fun now(): OffsetDateTime
}
