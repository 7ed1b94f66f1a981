package com.ixtatia.bertha.android.app.data.api

import io.reactivex.Observable

/**
 * Describes an object that can deliver events where calls to Bertha's API returned a 401 code
 */
interface UnauthorizedEventEmitter {
  /**
   * No payload, just one Unit per 401 that was not ignored.
   */
  val unauthorizedEvents: Observable<Unit>
}
