/*
 * Binds Clock to the WallClock singleton and TimestampClock to its default system-millis
 * implementation.
 */
package com.ixtatia.bertha.android.app.data.clock

import dagger.Module
import dagger.Provides

@Module
class ClockModule {
    @Provides
    fun clock(): Clock = WallClock

    @Provides
    fun timestampClock(): TimestampClock = object : TimestampClock {}
}
