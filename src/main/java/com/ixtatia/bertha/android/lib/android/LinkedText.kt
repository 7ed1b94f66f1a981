package com.ixtatia.bertha.android.lib.android

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import io.reactivex.Observable

/**
 * Container for a string's contents and clickable ranges within those contents.
 */
class LinkedText internal constructor(private val text: Spanned, linkSpans: kotlin.collections.List<LinkableSpan>) {

    /**
     * Observable that emits a link's ID when the link is clicked.
     *
     * You must subscribe to this BEFORE applying this text to a view, via [applyTo]
     */
    val clicks: Observable<String> = Observable.create<String> { emitter ->
        val handler = { id: String -> emitter.onNext(id) }
        // All spans share one handler; with share(), the upstream is subscribed only while at
        // least one observer is present.
        linkSpans.forEach { span -> span.onClick = handler }
        // Runs once the last subscriber leaves, and detaches every span.
        emitter.setCancellable { linkSpans.forEach { span -> span.onClick = null } }
    }.share()

    override fun toString() = text.toString()

    /**
     * Add this text to a view.
     */
    fun applyTo(textView: TextView) {
        // Required for clicks on ClickableSpan ranges to be dispatched.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Stops the view saving and restoring its own state, so the text set here is not replaced
        // later.
        textView.isSaveEnabled = false
        textView.text = text
    }
}
