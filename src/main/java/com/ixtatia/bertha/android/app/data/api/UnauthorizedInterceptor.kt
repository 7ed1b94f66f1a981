/*
 * OkHttp interceptor that publishes an event for each 401 response. A request can opt out with an
 * Ignore-Unauthorized header set to "true", and that header is stripped before sending. Listeners
 * read the events through unauthorizedEvents.
 */
package com.ixtatia.bertha.android.app.data.api

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Takes care of distributing "401 Unauthorized" errors
 */
class UnauthorizedInterceptor : Interceptor, UnauthorizedEventEmitter {
  /**
   * No replay: a subscriber sees only the 401s that happen after it subscribes.
   */
  private val event = PublishSubject.create<Unit>()
  /**
   * hide() stops callers from casting back to the subject and emitting their own events.
   */
  override val unauthorizedEvents: Observable<Unit> = event.hide()

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
    // Examine & strip optional header
    val shouldIgnore401Error = shouldIgnoreFailedAuthCode(chain.request())
    // Only the exact value "true" opts out, so "TRUE" or "1" still emit; the opt-out header never
    // reaches the server.
    val requestWithoutHeader = when {
      shouldIgnore401Error -> {
        chain
            .request()
            .newBuilder()
            .removeHeader("Ignore-Unauthorized")
            .build()
      }
      else -> chain.request()
    }
    val response = chain.proceed(requestWithoutHeader)
    // On a 401 response, emit an event unless the request asked to ignore it
    if (response.code() == 401 && !shouldIgnore401Error) {
      // Requests can finish on several OkHttp threads at once, and a Subject's onNext must not be
      // called concurrently.
      synchronized(event) { event.onNext(Unit) }
    }
    return response
  }

  private fun shouldIgnoreFailedAuthCode(request: Request) = request
      .header("Ignore-Unauthorized") == "true"
}
