/*
 * Decides whether a 3DS1 payment step has lasted ten minutes or more.
 */
package com.ixtatia.bertha.android.app.data.fueling

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

private val MAX_3DS1_DURATION = Duration.of(10, ChronoUnit.MINUTES)

/**
 * Hitting the limit exactly already counts as timed out, because the comparison uses >= 0.
 */
fun has3ds1TimedOut(currentTime: Instant, startingTime: Instant) = currentTime.compareTo(startingTime + MAX_3DS1_DURATION) >= 0
