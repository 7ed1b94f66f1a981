/*
 * init wires two listeners onto one controller, and both share a single local variable. The
 * activity result listener forwards a result right away while the controller is attached, or
 * stores it otherwise. The lifecycle listener replays the stored result in postAttach and then
 * clears it.
 */
package com.ixtatia.bertha.android.app.ui.base.controllerplugins

import android.content.Intent
import android.view.View

import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.ui.base.BaseController

/**
 * Holds back activity results received while the controller is not attached and delivers them once it is attached.
 */
object DelayedActivityResultsPlugin {

    fun <ControllerT> init(pluginController: ControllerT)
            where ControllerT : BaseController, ControllerT : DelayedActivityResultListener {

        // Captured by both anonymous listeners below; it is the only state they share, and it
        // lives as long as those listeners do.
        var delayedActivityResult: ActivityResult? = null
        pluginController.addActivityResultListener(object : BaseController.ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (pluginController.isAttached) {
                    pluginController.onDelayedActivityResult(requestCode, resultCode, data)
                } else {
                    // Only one result is held: a second result arriving before the next attach
                    // overwrites the first, which is then never delivered.
                    delayedActivityResult = ActivityResult(requestCode, resultCode, data)
                }
            }
        })
        pluginController.addLifecycleListener(object : Controller.LifecycleListener() {
            // postAttach runs after isAttached becomes true, so results arriving from here on take
            // the direct branch above.
            override fun postAttach(controller: Controller, view: View) {
                delayedActivityResult?.let {
                    pluginController.onDelayedActivityResult(it.requestCode, it.resultCode, it.data)
                    // Cleared after delivery so that a later detach and reattach does not deliver
                    // the same result a second time.
                    delayedActivityResult = null
                }
            }
        })
    }

    private class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    interface DelayedActivityResultListener {
        /**
         * The same as [com.ixtatia.bertha.android.app.ui.base.BaseController.ActivityResultListener.onActivityResult]
         * but only called while the controller is attached.
         */
        fun onDelayedActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
