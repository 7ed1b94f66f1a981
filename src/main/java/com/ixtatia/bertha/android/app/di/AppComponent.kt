/*
 * Declares the singleton application graph by combining the app, data, API, tracking, payments,
 * metrics and other modules, and exposes it through AppGraph. createAppComponent builds it and
 * passes only an AppModule, because that module needs the Application and the optional RefWatcher.
 * Dagger's builder creates the remaining modules itself when they can be constructed without
 * arguments.
 */
package com.ixtatia.bertha.android.app.di

import android.app.Application
import com.ixtatia.bertha.android.app.data.DataModule
import com.ixtatia.bertha.android.app.data.api.MoshiModule
import com.ixtatia.bertha.android.app.data.api.ReleaseBerthaApiModule
import com.ixtatia.bertha.android.app.data.api.ReleaseMetricsServiceModule
import com.ixtatia.bertha.android.app.data.api.ReleasePumpnGoApiModule
import com.ixtatia.bertha.android.app.data.clock.ClockModule
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintModule
import com.ixtatia.bertha.android.app.data.legal.LegalModule
import com.ixtatia.bertha.android.app.data.location.LocationModule
import com.ixtatia.bertha.android.app.data.payments.ReleasePaymentsUrlModule
import com.ixtatia.bertha.android.app.data.preferences.PreferencesModule
import com.ixtatia.bertha.android.app.data.profile.ProfileModule
import com.ixtatia.bertha.android.app.data.rootcheck.IsRootModule
import com.ixtatia.bertha.android.app.tracking.TrackingModule
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceModule
import com.ixtatia.bertha.android.lib.pumpngo.di.PumpnGoApiModule
import com.squareup.leakcanary.RefWatcher
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
      AppModule::class,
      DataModule::class,
      SchedulersModule::class,
      DispatcherModule::class,
      LocationModule::class,
      IsRootModule::class,
      MoshiModule::class,
      ReleasePumpnGoApiModule::class,
      ReleaseBerthaApiModule::class,
      LegalModule::class,
      TrackingModule::class,
      PreferencesModule::class,
      ProfileModule::class,
      ReleaseAppContainerModule::class,
      ReleasePaymentsUrlModule::class,
      ClockModule::class,
      FingerprintModule::class,
      ReleaseMetricsServiceModule::class,
      MetricsServiceModule::class,
      PumpnGoApiModule::class
    ]
)
interface AppComponent : AppGraph

/**
 * refWatcher may be null; AppModule wraps it in an Optional, so callers of refWatcher() get an
 * empty Optional instead of null.
 */
fun createAppComponent(app: Application, refWatcher: RefWatcher?): AppComponent =
    DaggerAppComponent.builder()
        .appModule(AppModule(app, refWatcher))
        .build()
