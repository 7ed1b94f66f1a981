/*
 * Records the current day, week and month as active-user events in the local repository, then asks
 * the sync worker scheduler to run. Each new record carries the actor, app version and platform
 * given at construction. An event the repository already reports through hasEvent is skipped. The
 * sync is scheduled only after all three records have completed.
 */
package com.ixtatia.bertha.android.lib.metricsservice

import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetrics
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersSyncStatus
import com.ixtatia.bertha.android.lib.metricsservice.data.MetricsEventDetails
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker
import io.reactivex.Completable
import org.threeten.bp.OffsetDateTime

class MetricsService internal constructor(private val scheduler: SyncActiveUsersMetricsWorker.Scheduler,
                                          private val actor: String,
                                          private val appVersion: String,
                                          private val platform: String,
                                          private val repository: ActiveUsersMetricsRepository) {

    /**
     * concatArray subscribes to each step only after the previous one completes. An error in the
     * daily step therefore stops the weekly and monthly steps and skips scheduling.
     */
    fun trackActiveUsers(now: OffsetDateTime): Completable {
        return Completable.concatArray(
                trackDAU(now),
                trackWAU(now),
                trackMAU(now))
                .doOnComplete { scheduleSync() }
    }

    private fun scheduleSync() {
        scheduler.schedule()
    }

    private fun trackDAU(now: OffsetDateTime): Completable {
        return persistEvent(ActiveUsersMetrics.DailyActiveUsers(now))
    }

    private fun trackWAU(now: OffsetDateTime): Completable {
        return persistEvent(ActiveUsersMetrics.WeeklyActiveUsers(now))
    }

    private fun trackMAU(now: OffsetDateTime): Completable {
        return persistEvent(ActiveUsersMetrics.MonthlyActiveUsers(now))
    }

    /**
     * New records take the ActiveUsersSyncStatus default of isSynchronized false, so the
     * synchronizer picks them up on its next run.
     */
    private fun persistEvent(event: ActiveUsersMetrics): Completable {
        return repository.hasEvent(event)
                .flatMapCompletable { eventExists ->
                    if (!eventExists) {
                        return@flatMapCompletable repository.save(
                                ActiveUsersSyncStatus(event = event, details = MetricsEventDetails(
                                        actor = actor,
                                        appVersion = appVersion,
                                        platform = platform)))
                    } else {
                        return@flatMapCompletable Completable.complete()
                    }
                }
    }

}
