package com.ixtatia.bertha.android.lib.android

import android.content.Context
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/**
 * Shows the soft keyboard for the focused view of the owner's current activity; without an
 * activity or a focused view nothing happens.
 */
class KeyboardShower @Inject constructor(private val activityOwner: ActivityOwner) {

    fun showKeyboard() {
        val activity = activityOwner.activity ?: return
        val view = activity.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
