/*
 * A frame layout for controller views that gives window insets to every child instead of stopping
 * at the first one that consumes them.
 */
package com.ixtatia.bertha.android.lib.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.ixtatia.bertha.android.lib.android.extensions.children

class ConductorContainer : ChangeHandlerFrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Each child receives the same original insets, which are returned unconsumed.
        children().forEach { it.dispatchApplyWindowInsets(insets) }
        return insets
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // A view added after dispatch would miss the insets, so it asks for a new pass.
        child.requestApplyInsets()
    }
}
