/*
 * Binds an MVI view model to a Conductor controller's view lifecycle. On each attach, the listener
 * subscribes render to state and handleCommand to commands, both auto-disposed through the
 * controller's lifecycleScopeProvider. It then hands the controller's intentions to attachView.
 * Detach calls dropView and destroy calls dispose, so the view model survives view recreation and
 * ends only with the controller.
 */
package com.ixtatia.bertha.android.app.ui.base.controllerplugins

import android.view.View

import com.bluelinelabs.conductor.Controller
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.Observable

object ViewModelPlugin {

    fun <ControllerT, StateT : Any, IntentionT, CommandT> init(controller: ControllerT)
            where ControllerT : Controller, ControllerT : ViewModelController<StateT, IntentionT, CommandT>,
                  ControllerT : LifecycleProviderController {
        controller.addLifecycleListener(ViewModelLifecycleListener(controller))
    }

    interface ViewModelController<StateT : Any, IntentionT, CommandT> {
        val viewModel: MviViewModel<StateT, IntentionT, *, CommandT>
        val intentions: Observable<out IntentionT>
        fun render(state: StateT)

        /**
         * Optional method for handling commands. Throws if it is called without being overridden.
         */
        fun handleCommand(command: CommandT) {
            // Reached only if the view model emits a command to a controller that does not
            // override this method; the exception is thrown inside the command subscriber.
            throw IllegalStateException("${this::class.java.name} does not override handleCommand")
        }
    }


    private class ViewModelLifecycleListener<ControllerT, StateT : Any, IntentionT, CommandT>(
            private val viewModelController: ControllerT)
        : Controller.LifecycleListener()
            where ControllerT : Controller, ControllerT : ViewModelController<StateT, IntentionT, CommandT>,
                  ControllerT : LifecycleProviderController {

        /**
         * A getter, not a stored copy, so every call reads the controller's current viewModel.
         */
        private val viewModel get() = viewModelController.viewModel

        override fun postAttach(controller: Controller, view: View) {
            viewModel.state
                    .`as`(AutoDispose.autoDisposable(viewModelController.lifecycleScopeProvider))
                    .subscribe { viewModelController.render(it) }
            viewModel.commands
                    .`as`(AutoDispose.autoDisposable(viewModelController.lifecycleScopeProvider))
                    .subscribe { viewModelController.handleCommand(it) }
            // Runs after both subscriptions exist, so state or commands emitted in response to
            // intentions already have a subscriber.
            viewModel.attachView(viewModelController.intentions)
        }

        override fun postDetach(controller: Controller, view: View) {
            // Undoes attachView; the subscriptions made in postAttach are left to AutoDispose and
            // not cancelled here.
            viewModel.dropView()
        }

        override fun postDestroy(controller: Controller) {
            // Only destroy disposes the view model; a detach alone leaves it usable for the next
            // attach.
            viewModel.dispose()
        }
    }
}
