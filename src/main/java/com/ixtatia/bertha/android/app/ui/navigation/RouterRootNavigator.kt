/*
 * Implements RootNavigator by translating screens into Conductor router transactions. Each screen
 * becomes a controller through its controller() function, and defaultTransaction wraps that
 * controller before it is pushed, set as root or swapped in. All mutating calls except popToRoot
 * run inside runOnMainThread, while findController and popToRoot call the router from the caller's
 * thread. Only navigateTo reports screens to the ScreenTracker.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.ixtatia.bertha.android.lib.android.runOnMainThread
import com.ixtatia.bertha.android.lib.extensions.findController

class RouterRootNavigator(
    private val router: Router,
    private val screenTracker: ScreenTracker
) : RootNavigator {

    override fun navigateTo(screen: RootScreen, replaceBackstack: Boolean) {
        runOnMainThread {
            val transaction = defaultTransaction(screen.controller())
            // setRoot drops the whole existing backstack, while pushController keeps it and adds
            // the new transaction on top.
            if (replaceBackstack) router.setRoot(transaction) else router.pushController(transaction)
            screenTracker.screenOpened(screen)
        }
    }

    override fun back() {
        runOnMainThread {
            router.popCurrentController()
        }
    }

    override fun replaceCurrentController(screen: RootScreen) {
        runOnMainThread {
            router.replaceTopController(defaultTransaction(screen.controller()))
        }
    }

    override fun <T> findController(klass: Class<T>): T? {
        return router.findController(klass)
    }

    override fun popToRoot() {
        router.popToRoot()
    }

    override fun editBackstack(block: EditableBackstack.() -> Unit) {
        runOnMainThread {
            // The block edits a copy rather than the router's live stack, and setBackstack applies
            // every change at once with a single horizontal transition.
            val newBackstack = router.backstack.toMutableList()
            val editableBackstack = RouterTransactionEditableBackstack(newBackstack)
            block(editableBackstack)
            router.setBackstack(newBackstack, HorizontalChangeHandler())
        }
    }
}
