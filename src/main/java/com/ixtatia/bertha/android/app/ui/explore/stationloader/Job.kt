package com.ixtatia.bertha.android.app.ui.explore.stationloader

import kotlin.math.pow

/**
 * A tile load with a retry budget. delayMs is 2^(retries used) − 1 seconds: 0 s first, then 1 s, 3
 * s, 7 s.
 */
data class Job(
        val tile: Tile,
        val retriesLeft: Int = MAX_RETRIES
) {

    val canRetry: Boolean
        get() = retriesLeft > 0

    val isFirstTry: Boolean
        get() = retriesLeft == MAX_RETRIES

    fun takeRetry(): Job = copy(retriesLeft = retriesLeft - 1)

    val delayMs: Long
        get() = (2.0.pow(MAX_RETRIES - retriesLeft) - 1).toLong() * 1000

    companion object {

        const val MAX_RETRIES = 10

    }

}
