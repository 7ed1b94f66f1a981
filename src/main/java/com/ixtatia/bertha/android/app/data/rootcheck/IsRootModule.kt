package com.ixtatia.bertha.android.app.data.rootcheck

import com.ixtatia.bertha.android.lib.android.isRoot
import dagger.Module
import dagger.Provides

/**
 * Provides the function detecting the root state of the device.
 */
@Module
class IsRootModule {

    @Provides
    @IsRoot
    fun provideIsRoot(): () -> Boolean {
        // Returns a reference, so every invocation runs the check again.
        return ::isRoot
    }
}
