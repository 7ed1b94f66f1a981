package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.lib.api.model.FillingStation

/**
 * Outcome a worker reports. Retry and Failed hand the Job back, Success carries only the stations,
 * and StartedLoadingTile carries nothing.
 */
internal sealed class WorkResult {

    /**
     * Called to indicate that the worker started loading a tile.
     */
    /* default */ object StartedLoadingTile : WorkResult()

    /**
     * The worker successfully loaded [stations] for the [Job].
     */
    /* default */ data class Success(val stations: List<FillingStation>) : WorkResult()

    /**
     * An error occurred that could be fixed by retrying [job] again at a later time.
     */
    /* default */ data class Retry(val job: Job) : WorkResult()

    /**
     * This should be the final result for this [job].
     * Not be called on failures that could be fixed by retrying the job later, but only on
     * "permanent" failures.
     */
    /* default */ data class Failed(val job: Job) : WorkResult()
}
