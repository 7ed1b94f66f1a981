/*
 * Abstract controller base that connects dependency injection, delayed activity results and a view
 * model to each subclass instance when it is built, through three plugins.
 */
package com.ixtatia.bertha.android.app.ui.base

import android.content.Intent
import android.os.Bundle
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DelayedActivityResultsPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.ViewModelPlugin

/**
 * Like [BaseController], but injected through [DaggerInjectPlugin], receiving delayed activity
 * results and driven by a view model through [ViewModelPlugin].
 */
abstract class ViewModelController<StateT : Any, IntentionT, CommandT> @JvmOverloads constructor(bundle: Bundle? = null) : BaseController(bundle), ViewModelPlugin.ViewModelController<StateT, IntentionT, CommandT>, DelayedActivityResultsPlugin.DelayedActivityResultListener, DaggerInjectPlugin.Injectable {
    init {
        // These three plugin setups run in this order for every instance. Subclasses supply the
        // state, intention and command types that ViewModelPlugin works with.
        DaggerInjectPlugin.init(this)
        DelayedActivityResultsPlugin.init(this)
        ViewModelPlugin.init<ViewModelController<StateT, IntentionT, CommandT>, StateT, IntentionT, CommandT>(this)
    }

    /**
     * Does nothing by default, so subclasses override it only when they expect results.
     */
    override fun onDelayedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
