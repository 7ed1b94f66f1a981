/*
 * Exposes the app-resume tracking lifecycle observer to components that extend this interface.
 */
package com.ixtatia.bertha.android.app.di

import com.ixtatia.bertha.android.app.ui.AppResumeTrackingLifecycleObserver

interface TrackingGraph {
    fun resumeTrackingLifecycleObserver(): AppResumeTrackingLifecycleObserver
}
