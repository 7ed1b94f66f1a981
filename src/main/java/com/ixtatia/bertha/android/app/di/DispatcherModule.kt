/*
 * Supplies Dispatchers.IO under the @IODispatcher qualifier, unscoped, since it is a single shared
 * object.
 */
package com.ixtatia.bertha.android.app.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatcherModule {
    @IODispatcher
    @Provides
    fun coroutineIODispatcher(): CoroutineDispatcher = Dispatchers.IO
}
