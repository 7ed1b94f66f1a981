package com.ixtatia.bertha.android.app.di

import android.app.Activity
import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigatorProvider
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import dagger.Module
import dagger.Provides

/**
 * Hands the controller being injected, its hosting activity and that activity's root navigator
 * to the controller's graph. The activity is looked up on each use, so it is the one the
 * controller is attached to at that moment (controllers are injected once it is).
 */
@Module
class ControllerModule(private val controller: Controller) {

    @Provides
    fun activityOwner(): ActivityOwner = object : ActivityOwner {
        override val activity: Activity?
            get() = controller.activity
    }

    @Provides
    fun controller(): Controller = controller

    @Provides
    fun rootNavigator(activityOwner: ActivityOwner): RootNavigator =
        (activityOwner.activity as RootNavigatorProvider).rootNavigator
}
