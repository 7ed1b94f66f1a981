/*
 * Singleton Clock that reads the device's current offset date-time through the ThreeTen backport.
 */
package com.ixtatia.bertha.android.app.data.clock

import org.threeten.bp.OffsetDateTime

object WallClock : Clock {
    override fun now() = OffsetDateTime.now()
}
