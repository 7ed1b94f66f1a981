/*
 * Refreshes payment methods in the background through WorkManager. A caller uses Scheduler, which
 * PaymentsModule binds to DefaultScheduler, and that enqueues a one-time request for this worker.
 * When the worker runs, createWork first injects its fields from the application component. It
 * then calls PaymentMethodService.refresh only if the user is logged in and turns the library
 * Result into a WorkManager result. Injection must come first, because both lateinit fields are
 * read right after it.
 */
package com.ixtatia.bertha.android.app.data.payments

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.data.auth.AuthService
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Single
import javax.inject.Inject

/**
 * A [RxWorker] to refresh payment methods.
 */
class PaymentMethodSyncWorker(
        private val context: Context,
        params: WorkerParameters
) : RxWorker(context, params) {

    /**
     * Set by appComponent.inject in createWork; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: PaymentMethodService

    @Inject
    lateinit var authService: AuthService

    /**
     * Lets callers start a sync without touching WorkManager, and lets a different Scheduler be
     * bound in its place.
     */
    interface Scheduler {
        fun schedule()
    }

    object DefaultScheduler : Scheduler {
        override fun schedule() {
            PaymentMethodSyncWorker.oneTimeSchedule()
        }
    }

    /**
     * The cast works only when the worker's context is the BerthaApp instance; any other context
     * type throws ClassCastException before any work starts.
     */
    override fun createWork(): Single<Result> {
        (context as BerthaApp).appComponent.inject(this)

        // When logged out, the worker fails at once without calling refresh, and WorkManager does
        // not retry a failed result.
        return if (authService.isLoggedInSync()) {
            service.refresh().map {
                // Every Failure becomes failure(), so a failed refresh is not retried. Every
                // Success becomes success(), whatever value it carries.
                when (it) {
                    is Failure -> androidx.work.ListenableWorker.Result.failure()
                    is Success -> androidx.work.ListenableWorker.Result.success()
                }
            }
        } else {
            Single.just(androidx.work.ListenableWorker.Result.failure())
        }
    }

    companion object {
        /**
         * Enqueues a one time operation which executes the worker.
         * This kind of execution will be done only once.
         */
        private fun oneTimeSchedule() {
            // No constraints and no unique name are set, so each schedule() call enqueues a
            // separate request, and repeated calls can run several refreshes.
            val refreshRequest = OneTimeWorkRequestBuilder<PaymentMethodSyncWorker>().build()
            // The context-free getInstance() depends on WorkManager having been initialized before
            // this call.
            WorkManager.getInstance().enqueue(refreshRequest)
        }
    }
}
