/*
 * Injects dependencies into a Conductor controller when its context becomes available. init adds a
 * lifecycle listener. In postContextAvailable, that listener builds a controller-scoped Dagger
 * component from the application's AppGraph and a ControllerModule wrapping the controller. It
 * then passes the component to the controller's onInject.
 */
package com.ixtatia.bertha.android.app.ui.base.controllerplugins

import android.content.Context

import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.di.AppGraph
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.di.ControllerModule
import com.ixtatia.bertha.android.app.di.DaggerControllerComponent

object DaggerInjectPlugin {
    fun <ControllerT> init(injectController: ControllerT)
            where ControllerT : Controller, ControllerT : Injectable {
        injectController.addLifecycleListener(DaggerInjectLifecycleListener(injectController))
    }

    interface Injectable {
        fun onInject(component: ControllerComponent)
    }

    private class DaggerInjectLifecycleListener(private val injectable: Injectable) : Controller.LifecycleListener() {
        /**
         * Per listener, so each controller passed to init is injected at most once, even when its
         * context becomes available again.
         */
        private var injected = false

        override fun postContextAvailable(controller: Controller, context: Context) {
            if (!injected) {
                // Requires the application context to be a BerthaApp; any other Application type
                // makes this cast throw.
                val appComponent: AppGraph = (context.applicationContext as BerthaApp).appComponent
                val component = DaggerControllerComponent.builder()
                        .appGraph(appComponent)
                        .controllerModule(ControllerModule(controller))
                        .build()
                injectable.onInject(component)
                // Set only after onInject returns, so if onInject throws, the next
                // postContextAvailable builds a new component and tries again.
                injected = true
            }
        }
    }
}
