/*
 * Base for Conductor controllers. It inflates the subclass layout, keeps the saved view state from
 * onCreateView, and passes it to onViewBound from a lifecycle listener after each view creation.
 * It also offers view-binding delegates, autodispose helpers tied to the controller lifecycle, and
 * a list of listeners that each get every activity result. Destroyed controllers are handed to
 * LeakCanary only when a RefWatcher is present.
 */
package com.ixtatia.bertha.android.app.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RestoreViewOnCreateController
import com.bluelinelabs.conductor.autodispose.ControllerEvent
import com.bluelinelabs.conductor.autodispose.ControllerScopeProvider
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.LifecycleProviderController
import com.ixtatia.bertha.android.lib.android.ActivityOwner
import com.ixtatia.bertha.android.lib.android.KeyboardHider
import com.gojuno.koptional.Optional
import com.squareup.leakcanary.RefWatcher
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Single
import de.elsarix.cheesewire.conductor.ConductorViewBinder
import java.util.ArrayList
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import timber.log.Timber

abstract class BaseController @JvmOverloads constructor(bundle: Bundle? = null) : RestoreViewOnCreateController(bundle), LifecycleProviderController {

    /**
     * Created on first use and then reused, and the cast gives it the type
     * LifecycleProviderController needs.
     */
    override val lifecycleScopeProvider: LifecycleScopeProvider<ControllerEvent> by lazy {
        ControllerScopeProvider.from(this) as LifecycleScopeProvider<ControllerEvent>
    }

    /**
     * An empty Optional turns off leak watching, and the field must be injected before
     * LeakCanaryListener runs.
     */
    @Inject
    lateinit var refWatcher: Optional<RefWatcher>

    /**
     * Listeners are never removed, run in the order they were added, and a listener added twice is
     * called twice.
     */
    private val activityResultListeners = ArrayList<ActivityResultListener>()

    protected val views = ConductorViewBinder(this)
    /**
     * Subclasses declare view fields with this, as PasswordSecurityDialog does for its button and
     * text views.
     */
    fun <T : View> bindView(id: Int): ReadOnlyProperty<Any, T> = views.bind<T>(id)

    /**
     * The activity is read each time hideKeyboard runs, so it is whatever activity the controller
     * has then, and null when there is none.
     */
    private val keyboardHider = KeyboardHider(object : ActivityOwner {
        override val activity: Activity? get() = this@BaseController.activity
    })

    init {
        // Registered at construction so that both listeners are in place before any view is
        // created.
        setupLifecycleListeners()
    }

    private var lastSavedViewState: Bundle? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // postCreateView does not get the saved state, so it is kept here for OnViewBoundCaller.
        lastSavedViewState = savedViewState
        return inflater.inflate(layout, container, false)
    }

    /**
     * Called after every view creation, so subclasses must re-attach listeners and text here each
     * time.
     */
    protected open fun onViewBound(view: View, savedViewState: Bundle?) {
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        Timber.i("${javaClass.simpleName} onAttach")
    }

    /**
     * Layout resource inflated in onCreateView without attaching to the container, which Conductor
     * does itself.
     */
    protected abstract val layout: Int

    protected fun hideKeyboard() {
        keyboardHider.hideKeyboard()
    }

    /**
     * Call forms of [LifecycleProviderController]'s autoDispose extensions.
     */
    @JvmName("autoDisposeObservable")
    protected fun <T> autoDispose(observable: Observable<T>): ObservableSubscribeProxy<T> = observable.autoDispose()

    @JvmName("autoDisposeSingle")
    protected fun <T> autoDispose(single: Single<T>): SingleSubscribeProxy<T> = single.autoDispose()

    private fun setupLifecycleListeners() {
        addLifecycleListener(OnViewBoundCaller())
        addLifecycleListener(LeakCanaryListener())
    }

    fun addActivityResultListener(listener: ActivityResultListener) {
        activityResultListeners.add(listener)
    }

    /**
     * Final so subclasses register with addActivityResultListener, and each listener gets every
     * result and must check requestCode itself.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListeners.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    private inner class OnViewBoundCaller : Controller.LifecycleListener() {
        override fun postCreateView(controller: Controller, view: View) {
            onViewBound(view, lastSavedViewState)
        }
    }

    private inner class LeakCanaryListener : Controller.LifecycleListener() {
        private var hasExited = false
        override fun onChangeEnd(controller: Controller, changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
            // Records whether the last change removed this controller. If it is already destroyed
            // when that change ends, it is watched now. Otherwise postDestroy watches it later, so
            // one exit watches it once either way.
            hasExited = !changeType.isEnter
            if (isDestroyed) {
                refWatcher.toNullable()?.watch(controller)
            }
        }

        override fun postDestroy(controller: Controller) {
            if (hasExited) {
                refWatcher.toNullable()?.watch(controller)
            }
        }
    }

    /**
     * Receiver for results forwarded by onActivityResult.
     */
    interface ActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
