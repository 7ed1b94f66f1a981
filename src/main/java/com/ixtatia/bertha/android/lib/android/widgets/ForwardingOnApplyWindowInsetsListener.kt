/*
 * Passes a view group's window insets unchanged to each child and returns them unconsumed. Once
 * set on a view, it replaces that view's own inset handling.
 */
package com.ixtatia.bertha.android.lib.android.widgets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.ixtatia.bertha.android.lib.android.extensions.children

class ForwardingOnApplyWindowInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        if (v is ViewGroup) {
            (v as ViewGroup)?.run {
                children()?.forEach { it.dispatchApplyWindowInsets(insets) }
            }
        }
        return insets
    }

}
