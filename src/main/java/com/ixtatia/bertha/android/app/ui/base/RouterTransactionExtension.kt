/*
 * Extension giving a RouterTransaction 150 ms fade animations for pushing and popping dialog-style
 * controllers.
 */
package com.ixtatia.bertha.android.app.ui.base

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

private const val DIALOG_FADE_ANIMATION_SPEED = 150L

fun RouterTransaction.withDialogFadeHandler(): RouterTransaction {
    // False keeps the previous controller's view in place under the pushed one.
    return pushChangeHandler(FadeChangeHandler(DIALOG_FADE_ANIMATION_SPEED,
        false)).popChangeHandler(
        FadeChangeHandler(DIALOG_FADE_ANIMATION_SPEED))
}
