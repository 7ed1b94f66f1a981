/*
 * Ties one Android dialog to a Conductor Controller's view lifecycle, building it lazily through a
 * factory that receives a shared click-listener scope. All clicks flow through one subject and are
 * split into positive, negative and item streams. The shouldShow flag records whether the dialog
 * ought to be visible, so on view-state restore it is rebuilt without args, shown and given its
 * saved state. The dialog is discarded before the view is destroyed.
 */
package com.ixtatia.bertha.android.lib.android

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ConductorDialogManager<in ArgsT>(
    name: String,
    private val controller: Controller,
    private val factory: DialogFactoryScope.(Activity, ArgsT?) -> Dialog
) {
  private val viewStateKey = "DialogManager_Dialog_${name}_State"
  private val dialogFactoryScope = ClickListener()
  private var dialog: Dialog? = null
  private var shouldShow = false
  val dismissals = PublishSubject.create<Unit>()

  fun positiveClicks(): Observable<Unit> =
      dialogFactoryScope.clicks.filter { it == DialogInterface.BUTTON_POSITIVE }.map { Unit }

  fun negativeClicks(): Observable<Unit> =
      dialogFactoryScope.clicks.filter { it == DialogInterface.BUTTON_NEGATIVE }.map { Unit }

  /**
   * Button codes such as BUTTON_POSITIVE are negative, while list item indices are zero or above,
   * so this keeps only item selections.
   */
  fun itemClicks(): Observable<Int> =
      dialogFactoryScope.clicks.filter { it >= 0 }

  private val lifecycleListener = object : Controller.LifecycleListener() {
    override fun onSaveViewState(view: Controller, outState: Bundle) {
      dialog?.onSaveInstanceState()?.also { outState.putParcelable(viewStateKey, it) }
    }

    override fun onRestoreViewState(view: Controller, savedViewState: Bundle) {
      if (shouldShow) {
        getOrCreateDialog(null).apply {
          show()
          // Restore state
          savedViewState.getParcelable<Bundle>(viewStateKey)?.also { onRestoreInstanceState(it) }
        }
      }
    }

    override fun preDestroyView(view: Controller, controllerView: View) {
      disposeDialog()
    }
  }

  init {
    controller.addLifecycleListener(lifecycleListener)
  }

  fun show(args: ArgsT? = null) {
    getOrCreateDialog(args).show()
    shouldShow = true
  }

  fun dismiss() {
    dialog?.dismiss()
    disposeDialog()
    shouldShow = false
  }

  /**
   * An existing dialog is reused, so args only take effect when a new dialog is built. Building
   * throws if the controller has no activity.
   */
  private fun getOrCreateDialog(args: ArgsT?) = dialog ?: run {
    val activity = controller.activity ?: throw NullPointerException("Controller is not attached to an activity")
    val dialog = factory(dialogFactoryScope, activity, args)
    // When the user dismisses the dialog, shouldShow is cleared so the dialog is not shown again
    // on restore.
    dialog.setOnDismissListener {
      dismissals.onNext(Unit)
      shouldShow = false
      disposeDialog()
    }
    this.dialog = dialog
    dialog
  }

  private fun disposeDialog() {
    // The dismiss listener is removed first, so this internal dismiss neither emits to dismissals
    // nor re-enters disposeDialog.
    dialog?.apply { setOnDismissListener(null); dismiss() }
    dialog = null
  }
}

/**
 * Argument-less variant: the factory is wrapped so it ignores the Unit argument, which is null
 * when shown without args.
 */
fun dialog(factory: DialogFactoryScope.(Activity) -> Dialog) =
        DialogManagerProperty<Unit?> { activity, _ -> factory(activity) }

fun <ArgsT> dialog(factory: DialogFactoryScope.(Activity, ArgsT) -> Dialog) =
        DialogManagerProperty(factory)
