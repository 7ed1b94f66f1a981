package com.ixtatia.bertha.android.lib.metricsservice.data

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Metrics event stack
 */
interface ActiveUsersMetricsRepository {

    /**
     * Saves new iteration to the stack
     *
     * @param eventStatus an iteration to be saved
     * @return [Completable] Completes on success and errors on failure
     */
    fun save(eventStatus: ActiveUsersSyncStatus): Completable

    /**
     * Updates existing iteration on stack
     *
     * @param eventStatus an iteration to be updated
     * @return [Completable] Completes on success and errors on failure
     */
    fun update(eventStatus: ActiveUsersSyncStatus): Completable

    /**
     * Deletes the already existing iteration on stack
     * @param event an iteration to be deleted
     *
     * @return a [Completable] Completes on success or error on failure
     */
    fun delete(event: ActiveUsersMetrics): Completable

    /**
     * Retrieves unsynchronized iteration from stack
     *
     * @return list of unsynchronized iterations
     */
    fun unsyncedEvents(): Single<List<ActiveUsersSyncStatus>>

    /**
     * Checks whether the given iteration already exists in the stack.
     *
     * @param event an iteration to search for
     * @return true if the event exists in stack, false otherwise
     */
    fun hasEvent(event: ActiveUsersMetrics): Single<Boolean>

}
