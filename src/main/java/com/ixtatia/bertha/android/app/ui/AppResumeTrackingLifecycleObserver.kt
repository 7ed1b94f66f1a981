package com.ixtatia.bertha.android.app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker
import com.ixtatia.bertha.android.lib.metricsservice.MetricsService
import javax.inject.Inject
import timber.log.Timber

/**
 * Observes the process lifecycle: each time the app comes to the foreground with the main activity
 * seen, the user counts as a daily, weekly and monthly active user, while the
 * active_users_metrics flag is on.
 */
class AppResumeTrackingLifecycleObserver @Inject constructor(
    private val appLaunchTracker: AppLaunchTracker,
    private val metricsService: MetricsService,
    private val clock: Clock,
    private val featureFlagService: FeatureFlagService
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        if (appLaunchTracker.hasSeenMainActivityResume && featureFlagService.enabled(Feature.active_users_metrics)) {
            metricsService.trackActiveUsers(clock.now())
                .subscribe({}, { Timber.e(it, "Could not track active users") })
        }
    }
}
