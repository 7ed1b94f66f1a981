// Stand-in for com.google.android.gms.tasks (play-services-tasks), which comes with Google Play services' location
// client replaced here (see com/google/android/gms/location): only the members the app calls. A task here is already
// finished when it is handed out; listeners hear of its result on the main thread, as with the real tasks.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

class Task<TResult> private constructor(
    private val result: TResult?,
    private val failure: Exception?
) {
    val isSuccessful: Boolean
        get() = failure == null

    /** Called only when the task succeeded; a failed task never calls it. */
    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> {
        if (failure == null) {
            @Suppress("UNCHECKED_CAST")
            Handler(Looper.getMainLooper()).post { listener.onSuccess(result as TResult) }
        }
        return this
    }

    /** Called only when the task failed. */
    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        failure?.let { Handler(Looper.getMainLooper()).post { listener.onFailure(it) } }
        return this
    }

    internal companion object {
        fun <TResult> succeeded(result: TResult): Task<TResult> = Task(result, null)

        fun <TResult> failed(failure: Exception): Task<TResult> = Task(null, failure)
    }
}
