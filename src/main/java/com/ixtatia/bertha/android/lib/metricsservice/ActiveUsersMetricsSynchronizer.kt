/*
 * Sends each stored active-user event that is not yet synchronized to the metrics API, and reports
 * whether all of them were handled. The repository supplies the pending list. Each entry goes to
 * the daily, weekly or monthly endpoint that matches its kind, with a payload built from its
 * stored details and its countBy key. Entries that are handled are written back as synchronized.
 * The result is true only when every response is successful or a 400.
 */
package com.ixtatia.bertha.android.lib.metricsservice

import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetrics.DailyActiveUsers
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetrics.MonthlyActiveUsers
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetrics.WeeklyActiveUsers
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsActiveUsersPayload
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi
import io.reactivex.Single

/**
 * Holds no state of its own; pending and synchronized events live only in the repository it is
 * given.
 */
class ActiveUsersMetricsSynchronizer(
        private val metricsServiceRepository: ActiveUsersMetricsRepository,
        private val metricsServiceApi: MetricsServiceApi
) {

    /**
     * With no pending events the stream is empty, and all emits true. flatMapSingle does not wait
     * for one request before starting the next, so responses and updates may come in any order.
     * all emits false at the first response that fails its check and disposes the rest. A request
     * or update error fails the returned Single instead of yielding false.
     */
    fun execute(): Single<Boolean> {
        // The list is read once when the chain is subscribed, so events saved after that wait for
        // the next run.
        return metricsServiceRepository.unsyncedEvents()
                .flattenAsObservable { unsyncedEvents -> unsyncedEvents }
                .flatMapSingle { unsyncedEvent ->
                    when (unsyncedEvent.event) {
                        is DailyActiveUsers -> metricsServiceApi.trackDAU(
                                MetricsActiveUsersPayload(
                                        unsyncedEvent.details.actor,
                                        unsyncedEvent.details.platform,
                                        unsyncedEvent.details.appVersion,
                                        unsyncedEvent.event.countBy()))
                        is WeeklyActiveUsers -> metricsServiceApi.trackWAU(
                                MetricsActiveUsersPayload(
                                        unsyncedEvent.details.actor,
                                        unsyncedEvent.details.platform,
                                        unsyncedEvent.details.appVersion,
                                        unsyncedEvent.event.countBy()))
                        is MonthlyActiveUsers -> metricsServiceApi.trackMAU(
                                MetricsActiveUsersPayload(
                                        unsyncedEvent.details.actor,
                                        unsyncedEvent.details.platform,
                                        unsyncedEvent.details.appVersion,
                                        unsyncedEvent.event.countBy()))
                    }
                            .flatMap { response ->
                                if (response.isSuccessful || response.code() == 400) {
                                    // Marks the event synchronized only after a successful or 400
                                    // response. toSingle emits the response once the update
                                    // completes, and an update error fails the whole sync.
                                    metricsServiceRepository.update(unsyncedEvent.copy(isSynchronized = true))
                                            .toSingle({ response })
                                } else {
                                    // Other unsuccessful responses pass through without
                                    // an update, so the event stays unsynchronized and is sent
                                    // again on a later run.
                                    Single.just(response)
                                }
                            }
                }
                // a 400 response also counts as handled
                .all { it.isSuccessful || it.code() == 400 }
    }
}
