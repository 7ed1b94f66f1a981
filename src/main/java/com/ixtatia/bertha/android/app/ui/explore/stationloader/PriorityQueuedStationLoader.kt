/*
 * Turns a stream of map viewports into tile-loading events. Each viewport reorders a shared capped
 * priority queue and adds jobs for its tiles. A producer on an IO thread takes jobs from that
 * queue, and up to downloadConcurrency downloads run at once. A failed job with retries left goes
 * back into the same queue after its delay. Evictions of jobs that were already retried come out
 * as EvictedTile events. Each process call builds its own queue, and every stage of that call
 * shares it.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * produceQueue is a factory so that each process call gets a fresh queue; by default the queue
 * caps at 30 jobs.
 */
class PriorityQueuedStationLoader(
    private val repo: TileRepository,
    private val mapDebugInfoService: MapDebugInfoService? = null,
    private val produceQueue: () -> CappedChangingPriorityQueue<Job> = { CappedChangingPriorityQueue(30) },
    private val downloadConcurrency: Int = 4
) {

    sealed class LoaderEvent {
        object StartedLoadingTile : LoaderEvent()
        data class FinishedLoadingTile(val stations: List<FillingStation>) : LoaderEvent()
        object FailedLoadingTile : LoaderEvent()
        object EvictedTile : LoaderEvent()
    }

    fun process(viewports: Observable<GeoRect>): Observable<LoaderEvent> {
        val queue = produceQueue()
        queue.onQueueSizeChanged = { size ->
            mapDebugInfoService?.dispatch(MapDebugInfoAction.TileQueueSizeChanged(size))
        }
        // The concurrency argument bounds how many doWork streams run at once, so only that many
        // downloads are in flight together.
        val jobs = jobProducer(queue)
            .flatMap({ job -> doWork(job) }, downloadConcurrency)

        // feedJobs emits no items, so the merged stream carries only work results; its error or
        // completion still joins the merge.
        return feedJobs(viewports.toFlowable(BackpressureStrategy.ERROR), queue)
            .toFlowable<WorkResult>()
            .mergeWith(retryFailures(jobs, queue))
            .toLoaderEvents()
            .toObservable()
            .mergeWith(evictedTileEvents(queue))
    }

    private fun feedJobs(viewports: Flowable<GeoRect>, queue: CappedChangingPriorityQueue<Job>): Completable =
        viewports
            .doOnNext { r ->
                val jobs = r.intersectingTiles().toJobs()
                // The comparator is swapped for one built from the latest viewport r before this
                // viewport's jobs are added.
                queue.updatePriority(JobPriorityComparator(r))
                queue.putAll(jobs)
                mapDebugInfoService?.dispatch(MapDebugInfoAction.UpdateTilesInViewport(jobs.size))
            }
            .ignoreElements()

    private fun jobProducer(queue: CappedChangingPriorityQueue<Job>): Flowable<Job> =
        Flowable.generate<Job> { emitter ->
            try {
                // take() blocks the IO thread until a job is available; if the wait is
                // interrupted, nothing is emitted for that request.
                emitter.onNext(queue.take())
            } catch (ex: InterruptedException) {
                // do nothing
            }
        }
            .subscribeOn(Schedulers.io())

    private fun doWork(job: Job): Flowable<WorkResult> =
        repo.getStations(job.tile)
            .toFlowable()
            .map<WorkResult> { apiResult ->
                when (apiResult) {
                    is Success -> WorkResult.Success(apiResult.value)
                    is Failure -> if (job.canRetry) WorkResult.Retry(job.takeRetry()) else WorkResult.Failed(job)
                }
            }
            .compose {
                // Only first attempts emit StartedLoadingTile, so a retried tile is never reported
                // as started twice.
                if (job.isFirstTry)
                    it.startWith(WorkResult.StartedLoadingTile)
                else
                    it
            }


    private fun retryFailures(results: Flowable<WorkResult>, queue: CappedChangingPriorityQueue<Job>): Flowable<WorkResult> =
        results.flatMap { result ->
            when (result) {
                is WorkResult.Retry -> retry(queue, result.job).toFlowable<WorkResult>()
                else -> Flowable.just(result)
            }
        }

    // After the job's delay, the job re-enters the queue under whatever priority is current then,
    // and it can still be evicted.
    private fun retry(queue: CappedChangingPriorityQueue<Job>, job: Job): Completable =
        Completable.timer(job.delayMs, TimeUnit.MILLISECONDS, Schedulers.computation())
            .doOnComplete { queue.put(job) }

    // Only evictions of jobs that were already retried are reported
    private fun evictedTileEvents(queue: CappedChangingPriorityQueue<Job>): Observable<LoaderEvent> =
        Observable.create<LoaderEvent> { emitter ->
            queue.onItemEvicted = {
                if (!it.isFirstTry) {
                    emitter.onNext(LoaderEvent.EvictedTile)
                }
            }
            // Disposing the event stream clears the callback, so the queue stops calling into a
            // finished emitter.
            emitter.setCancellable { queue.onItemEvicted = null }
        }

    private fun List<Tile>.toJobs(): List<Job> = map { Job(it) }

    private fun Flowable<WorkResult>.toLoaderEvents(): Flowable<LoaderEvent> =
        flatMap { result ->
            when (result) {
                is WorkResult.StartedLoadingTile -> Flowable.just<LoaderEvent>(LoaderEvent.StartedLoadingTile)
                is WorkResult.Success -> Flowable.just<LoaderEvent>(LoaderEvent.FinishedLoadingTile(result.stations))
                is WorkResult.Retry -> Flowable.empty<LoaderEvent>()
                is WorkResult.Failed -> Flowable.just<LoaderEvent>(LoaderEvent.FailedLoadingTile)
            }
        }
}
