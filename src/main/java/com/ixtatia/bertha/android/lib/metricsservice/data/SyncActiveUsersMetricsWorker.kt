package com.ixtatia.bertha.android.lib.metricsservice.data

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixtatia.bertha.android.lib.metricsservice.ActiveUsersMetricsSynchronizer
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceInjector
import io.reactivex.Single
import javax.inject.Inject

/**
 * Sends the active users events not yet synchronized to the metrics service.
 */
class SyncActiveUsersMetricsWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    /**
     * Filled in by createWork through the application's [MetricsServiceInjector].
     */
    @Inject
    lateinit var synchronizer: ActiveUsersMetricsSynchronizer

    /**
     * WorkManager builds this worker with only a Context and WorkerParameters, so the
     * synchronizer is injected before its first use. A failed response or request is retried.
     */
    override fun createWork(): Single<Result> {
        (applicationContext as MetricsServiceInjector).inject(this)

        return synchronizer.execute()
                .map { allHandled -> if (allHandled) Result.success() else Result.retry() }
                .onErrorReturnItem(Result.retry())
    }

    /**
     * Lets MetricsService request a sync without calling WorkManager directly.
     */
    interface Scheduler {
        fun schedule()
    }

    object DefaultScheduler : Scheduler {
        override fun schedule() {
            // The work waits until a network is connected. A sync already waiting is kept, since
            // it reads every unsynchronized event when it runs.
            val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SyncActiveUsersMetricsWorker::class.java)
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.KEEP, work)
        }
    }

    companion object {
        private const val UNIQUE_WORK_NAME = "SyncActiveUsersMetricsWorker"
    }
}
