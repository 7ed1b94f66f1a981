/*
 * Reports the current time as epoch milliseconds, read from the system clock by default.
 */
package com.ixtatia.bertha.android.app.data.clock

interface TimestampClock {
    fun now(): Long = System.currentTimeMillis()
}
