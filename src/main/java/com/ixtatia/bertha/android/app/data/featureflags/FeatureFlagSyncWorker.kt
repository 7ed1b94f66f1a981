/*
 * Runs a WorkManager background job that calls FeatureFlagger.fetch, and schedules that job to
 * repeat. Callers go through the Scheduler interface. Its DefaultScheduler enqueues a unique
 * periodic request that repeats every 24 hours and needs a network connection. Each run first
 * injects its flagger from the app component, then turns the outcome of the fetch into a
 * WorkManager result.
 */
package com.ixtatia.bertha.android.app.data.featureflags

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class FeatureFlagSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var flagger: FeatureFlagger

    interface Scheduler {
        fun schedule()
    }

    object DefaultScheduler : Scheduler {
        override fun schedule() {
            FeatureFlagSyncWorker.schedulePeriodically()
        }
    }

    /**
     * Runs doWork on the IO dispatcher.
     */
    override val coroutineContext: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(): Result {
        (context as BerthaApp).appComponent.inject(this)
        return try {
            flagger.fetch()
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            report.error(e)
            Result.failure()
        }
    }

    companion object {
        private val workName =
            FeatureFlagSyncWorker::class.java.name + "_Periodic"

        private fun schedulePeriodically() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request =
                PeriodicWorkRequest.Builder(
                    FeatureFlagSyncWorker::class.java,
                    24, TimeUnit.HOURS
                )
                    .setConstraints(constraints)
                    .build()

            // A unique name combined with REPLACE keeps a single periodic job, however often
            // schedule is called.
            WorkManager.getInstance()
                .enqueueUniquePeriodicWork(
                    workName,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }
    }
}
