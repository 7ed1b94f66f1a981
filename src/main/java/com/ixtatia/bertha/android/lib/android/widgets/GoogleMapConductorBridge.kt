package com.ixtatia.bertha.android.lib.android.widgets

import android.os.Bundle
import android.view.View

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.google.android.gms.maps.MapView

/**
 * One bridge serves one controller view. `start()` discards the instance, so the registered
 * listener is the only thing that keeps it alive.
 */
class GoogleMapConductorBridge private constructor(
    private val controller: RestoreViewOnCreateController,
    private val mapView: MapView,
    initialRestoredState: Bundle?
) {
    companion object {
        /*
         * Starts controlling all state calls that normally need to be forwarded to the MapView.
         * When you call one of the state callbacks it will simply forward to the provided MapView state callbacks.
         */
        fun start(
            controller: RestoreViewOnCreateController,
            mapView: MapView,
            savedViewState: Bundle?
        ) {
            GoogleMapConductorBridge(controller, mapView, savedViewState)
        }
    }
    /**
     * Forwards controller lifecycle to the MapView: attach resumes the map, detach pauses it, and
     * view-state save and restore carry the map's own state.
     */
    private val listener: Controller.LifecycleListener = object : Controller.LifecycleListener() {

        override fun postAttach(controller: Controller, view: View) {
            mapView.onResume()
        }

        override fun preDetach(controller: Controller, view: View) {
            mapView.onPause()
        }

        override fun onSaveViewState(controller: Controller, outState: Bundle) {
            mapView.onSaveInstanceState(outState)
        }

        override fun onRestoreViewState(controller: Controller, inState: Bundle) {
            // When the view is restored, the map is created here from the saved bundle. This is
            // why `init` creates it only when nothing was restored.
            mapView.onCreate(inState)
        }

        override fun onSaveInstanceState(controller: Controller, outState: Bundle) {
            outState.putString("TEST_INSTANCE", "COOL")
        }

        override fun preDestroyView(controller: Controller, view: View) {
            // Destroys the map, then unregisters, so no further callbacks reach this bridge.
            mapView.onDestroy()
            stop()
        }
    }

    // cleanup the bridge. Map might still be intact
    private fun stop() {
        controller.removeLifecycleListener(listener)
    }

    init {
        controller.addLifecycleListener(listener)
        // A null state means a fresh view with no later restore callback, so the map must be
        // created now.
        if (initialRestoredState == null) {
            mapView.onCreate(initialRestoredState)
        }
    }
}
