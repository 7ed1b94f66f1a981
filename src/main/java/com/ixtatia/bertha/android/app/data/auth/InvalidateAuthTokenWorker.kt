/*
 * Revokes a bearer token on the server in the background. DefaultScheduler puts the token into the
 * work input data and enqueues a one-time request that waits for a network connection. The worker
 * then reads the token back and turns the AuthService outcome into a WorkManager result.
 */
package com.ixtatia.bertha.android.app.data.auth

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.lib.result.ApiError
import io.reactivex.Single
import javax.inject.Inject

class InvalidateAuthTokenWorker(private val context: Context, params: WorkerParameters) : RxWorker(context, params) {
    @Inject
    lateinit var authService: AuthService

    /**
     * Injection has to run before authService is used, or the lateinit property throws; the cast
     * fails if the application context is not a BerthaApp.
     */
    override fun createWork(): Single<Result> {
        (context.applicationContext as BerthaApp).appComponent.inject(this)

        // The token is read under the same KEY_TOKEN that DefaultScheduler writes, and work
        // enqueued without it fails here with a null-pointer exception.
        val bearerToken = inputData.getString(KEY_TOKEN)!!

        return authService.invalidateBearerToken(bearerToken).map { result ->
            when (result) {
                is com.ixtatia.bertha.android.lib.result.Success -> Result.success()
                is com.ixtatia.bertha.android.lib.result.Failure -> {
                    // On a network error WorkManager runs the job again later, while an
                    // unrecoverable error ends it.
                    when (val error = result.error) {
                        is ApiError.NetworkError -> Result.retry()
                        is ApiError.UnrecoverableError -> Result.failure()
                        is ApiError.ApplicationError -> when (error.error) {
                            // A token the server no longer knows is treated as already
                            // invalidated, so the work succeeds.
                            InvalidateBearerTokenError.TokenNotFound -> Result.success()
                        }
                    }
                }
            }
        }
    }

    interface Scheduler {
        fun schedule(token: String)
    }

    object DefaultScheduler : Scheduler {
        override fun schedule(token: String) {
            val data: Data = Data.Builder()
                .putString(KEY_TOKEN, token)
                .build()

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(InvalidateAuthTokenWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            WorkManager.getInstance().enqueue(work)
        }
    }

    companion object {
        private const val KEY_TOKEN = "key_token"
    }
}
