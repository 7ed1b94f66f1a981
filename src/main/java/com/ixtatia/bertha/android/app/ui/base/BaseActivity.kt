/*
 * Base activity that logs creation and destruction with the class name and current orientation
 * through Timber. It also gives subclasses a CompositeDisposable that is disposed on destroy.
 */
package com.ixtatia.bertha.android.app.ui.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Subscriptions added here end in onDestroy, and anything added after disposal is disposed at
     * once.
     */
    protected val onDestroyDispose = CompositeDisposable()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logOrientation("Created")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        onDestroyDispose.dispose()
        logOrientation("Destroyed")
    }

    private fun getOrientation(): String {
        // Any value other than portrait or landscape, such as an undefined orientation, is logged
        // as "unknown".
        return when(resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "unknown"
        }
    }

    private fun logOrientation(event: String) {
        Timber.i("$event ${javaClass.name} in ${getOrientation()}")
    }
}
