package com.ixtatia.bertha.android.lib.android

import android.app.Activity
import android.app.Dialog
import com.bluelinelabs.conductor.Controller
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A delegate for managing dialogs in controllers.
 *
 * Usage:
 * In your Controller:
 * ```
 * private val someDialog by dialog { activity ->
 *     buildSimpleDialog(this, activity, "Title", "Text", R.string.ok, R.string.cancel)
 *     .setIconAttribute(android.R.attr.alertDialogIcon)
 *     .create()
 * }
 * ```
 * To show:
 *
 * `someDialog.show()`
 *
 * The callback will be run in the onCreateDialog method.
 * Callback receives Activity to build the dialog for.
 *
 * To check whether the state of this dialog has changed (e.g. to show it again after configuration changes), place this in onAttach:
 *
 * `someDialog.restoreIfNeeded()`
 *
 * To remove this dialog and prevent further auto-recreation, place this in onDestroy:
 *
 * `someDialog.checkRemovalAndClean()`
 *
 */
class DialogManagerProperty<ArgsT>(private val factory: DialogFactoryScope.(Activity, ArgsT) -> Dialog) : ReadOnlyProperty<Controller, ConductorDialogManager<in ArgsT>> {
    /**
     * Created on the first read and then reused, so every read returns the same manager.
     */
    private var manager: ConductorDialogManager<in ArgsT>? = null

    override fun getValue(thisRef: Controller, property: KProperty<*>): ConductorDialogManager<ArgsT> {
        if (manager == null) {
            // Bound to the first controller and property name seen; a later read with another
            // thisRef still gets this manager.
            // The manager hands null args to the factory when it recreates the dialog.
            manager = ConductorDialogManager(property.name, thisRef, factory as DialogFactoryScope.(Activity, ArgsT?) -> Dialog)
        }

        // Unchecked cast back from the in-projected field type; the manager was built from a
        // factory that takes ArgsT.
        return manager as ConductorDialogManager<ArgsT>
    }
}
