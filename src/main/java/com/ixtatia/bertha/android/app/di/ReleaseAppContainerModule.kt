package com.ixtatia.bertha.android.app.di

import com.ixtatia.bertha.android.app.ui.AppContainer

import dagger.Module
import dagger.Provides

/**
 * Pure Production environment App container module has no dependencies
 */
@Module
class ReleaseAppContainerModule {
    @Provides
    fun appContainer(): AppContainer = object : AppContainer {}
}
