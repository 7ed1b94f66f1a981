package com.ixtatia.bertha.android.lib.android

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A ClickableSpan that allows listening for external clicks, and removes underlines.
 */
internal class LinkableSpan(val id: String) : ClickableSpan() {

    /**
     * Null means clicks on this span are ignored.
     */
    var onClick: ((id: String) -> Unit)? = null

    override fun onClick(widget: View) {
        onClick?.invoke(id)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Without a super call, only the underline is turned off and the default link colour is
        // not applied.
        ds.isUnderlineText = false
    }
}
