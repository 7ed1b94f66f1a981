package com.ixtatia.bertha.android.lib.android

import android.content.Context
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/**
 * Hides the soft keyboard of the owner's current activity; without an activity nothing happens.
 */
class KeyboardHider @Inject constructor(private val activityOwner: ActivityOwner) {

    fun hideKeyboard() {
        val activity = activityOwner.activity ?: return
        // Any view of the window gives the token; the focused one is used when there is one.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
