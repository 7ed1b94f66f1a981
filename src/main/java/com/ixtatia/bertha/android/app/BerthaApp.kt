/*
 * Application entry point that builds the app's lazily created dependency graph and starts
 * process-wide services in onCreate. LeakCanary's watcher is installed first because
 * createComponent hands it to the graph, and crash-reporting setup then reads the lazy
 * appComponent for the first time. Crash reporting runs in every process. Tracking, lifecycle
 * observation, feature-flag and payment-method sync, legal-content setup, the rating-banner
 * listener and the 401 logout stream start only in the main process. The companion object sets up
 * RxAndroid's main-thread scheduler before any of this runs.
 */
package com.ixtatia.bertha.android.app

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixtatia.bertha.android.app.di.AppGraph
import com.ixtatia.bertha.android.app.di.createAppComponent
import com.ixtatia.bertha.android.app.errorreporting.SentryReporterService
import com.ixtatia.bertha.android.app.errorreporting.report
import com.ixtatia.bertha.android.app.tracking.AdjustTrackingService
import com.ixtatia.bertha.android.app.tracking.AdobeAnalyticsTrackingService
import com.ixtatia.bertha.android.app.tracking.FirebaseTrackingService
import com.ixtatia.bertha.android.app.tracking.LoggingTrackingService
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsServiceInjector
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

open class BerthaApp : Application(), MetricsServiceInjector {

  /**
   * Stays null when shouldRefWatch returns false; whatever value it holds when appComponent is
   * first read is the one the graph keeps.
   */
  private var refWatcher: RefWatcher? = null
  val appComponent: AppGraph by lazy { createComponent() }


  /**
   * False in LeakCanary's analyzer process and in ProcessPhoenix's restart process, so those
   * processes skip the main startup work.
   */
  private val isMainProcess: Boolean
    get() = !LeakCanary.isInAnalyzerProcess(this) && !ProcessPhoenix.isPhoenixProcess(this)

  override fun onCreate() {
    super.onCreate()
    if (shouldRefWatch()) {
      refWatcher = LeakCanary.install(this)
    }

    // This is the first read of appComponent, so it has to come after the refWatcher assignment
    // above. Crash reporting is also set up outside the main-process check.
    initCrashReporting()
    AndroidThreeTen.init(this)
    if (isMainProcess) {
      initTracking()
      attachLifeCycleObserver()
      syncFeatureFlags()
      appComponent.legalContentService().init(
              lastChangedTermsOfUseVersionCode = 2080000,
              lastChangedPrivacyPolicyVersionCode = 2020004)
      appComponent.appRatingBannerStateMachine()
              .startListeningToEvents()
      initLogoutOn401UseCase()
      syncPaymentMethods()
    }
    Timber.d("BerthaApp.onCreate is done")
  }

  private fun attachLifeCycleObserver() {
    val owner = ProcessLifecycleOwner.get()
    owner.lifecycle.addObserver(appComponent.resumeTrackingLifecycleObserver())
  }

  /**
   * Open so a subclass can supply a different graph; only the lazy appComponent calls it, once.
   */
  protected open fun createComponent(): AppGraph =
      createAppComponent(this, refWatcher)


  protected open fun shouldRefWatch(): Boolean = !LeakCanary.isInAnalyzerProcess(this)

  private fun initTracking() {
    track.addService(AdobeAnalyticsTrackingService(this))
    track.addService(AdjustTrackingService(this, "ADJUST_APP_TOKEN", "production"))
    track.addService(FirebaseTrackingService(this))
    track.addService(LoggingTrackingService())
    // Each emitted consent value replaces track.consent; the subscription is never disposed, so it
    // lasts as long as the process.
    appComponent.trackingConsent()
            .asObservable()
            .subscribe { track.consent = it }
  }

  private fun initCrashReporting() {
    report.addReporterService(SentryReporterService())
    // distinctUntilChanged compares whole consent values, so setEnabled runs only when a value
    // differs from the one before it.
    appComponent.crashReportingConsent()
            .asObservable()
            .distinctUntilChanged()
            .subscribe { report.setEnabled(this, it.mayTrack) }
  }

  private fun syncFeatureFlags() {
    appComponent.featureFlagger().activateFetched()
    appComponent.featureFlagSync().schedule()
  }

  private fun syncPaymentMethods() {
    appComponent.paymentMethodSync().schedule()
  }

  override fun inject(syncActiveUsersWorker: SyncActiveUsersMetricsWorker) {
    appComponent.inject(syncActiveUsersWorker)
  }

  companion object {
    init {
      // The handler has to be set before AndroidSchedulers is first used, because it is applied
      // when the main-thread scheduler is created. Here that scheduler posts asynchronous messages
      // on the main looper.
      RxAndroidPlugins.setInitMainThreadSchedulerHandler {
        AndroidSchedulers.from(Looper.getMainLooper(), true)
      }
    }
  }

  private fun initLogoutOn401UseCase() {
    // The emitted values are ignored and the subscription is never disposed, so it stays active
    // for the life of the process.
    appComponent
            .invalidateAuthTokenOn401UseCase()
            .unauthorizedEvents()
            .subscribe()
  }
}
