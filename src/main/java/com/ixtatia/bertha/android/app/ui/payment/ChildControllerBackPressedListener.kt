/*
 * Declares one callback, onBackPressed, taking no arguments and returning nothing.
 */
package com.ixtatia.bertha.android.app.ui.payment

interface ChildControllerBackPressedListener {
    fun onBackPressed()
}
