/*
 * Lets code that needs only the 401 event stream depend on the emitter interface instead of the
 * interceptor class.
 */
package com.ixtatia.bertha.android.app.data.api

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ReleaseUnauthorizedEmitterModule {

  @Binds
  @Singleton
  abstract fun provideUnauthorizedEmitter(interceptor: UnauthorizedInterceptor): UnauthorizedEventEmitter
}
