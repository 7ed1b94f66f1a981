package com.ixtatia.bertha.android.lib.android

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import io.reactivex.Observable
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Regex that matches links in the raw string format.
 *
 * Linebreaks inside a link are matched as well.
 *
 * Group 1: Link text.
 * Group 2: Link ID.
 */
private val linkRegex = Regex("""\[([^]]+)]\(([^)]+)\)""", RegexOption.DOT_MATCHES_ALL)

/**
 * Finds links in a raw string.
 *
 * @throws LinkNotFound for each ID passed in as [ids] that does not exist in the string.
 */
fun findLinks(input: String, vararg ids: String): Links {
    // Collected as a list because each step needs the start of the next match.
    val links = linkRegex.findAll(input).toList()

    val expanded = StringBuilder()
    // Without any links the text stays as it is
    if (links.isEmpty()) expanded.append(input)
    val foundLinks = mutableMapOf<String, Link>()
    links.forEachIndexed { i, result ->
        // The first link might not start at the string's first character
        if (i == 0) expanded.append(input.substring(0, result.range.start))

        // The regex requires both groups, so these !! never fail for a match.
        val text = result.groups[1]!!.value // Link text
        val id = result.groups[2]!!.value // Link ID
        val linkStart = expanded.length
        // Positions are in the expanded text. For "a [b](x) c", link x has start 2 and end 3 in "a
        // b c". A repeated ID keeps its last occurrence.
        foundLinks[id] = Link(id, text, linkStart, linkStart + text.length)
        expanded.append(text)

        // Append everything after the link
        if (i < links.lastIndex) {
            // Copies the gap between this match and the next one.
            expanded.append(input.substring(result.range.endInclusive + 1, links[i + 1].range.start))
        } else {
            expanded.append(input.substring(result.range.endInclusive + 1))
        }
    }

    // Make sure all expected links are there
    ids.forEach { id ->
        if (!foundLinks.containsKey(id)) throw LinkNotFound(id)
    }

    return Links(foundLinks, expanded.toString())
}

/**
 * Expands a raw string with links into a [SpannableString].
 * A link can be specified like this: `[Link text]($linkId)`.
 *
 * @param context to obtain the default link color.
 * @param input The raw string.
 * @param ids The IDs of the links that should be extracted.
 * @throws LinkNotFound for each ID passed in as [ids] that does not exist in the string.
 */
fun expandLinks(context: Context, input: String, vararg ids: String): LinkedText {
    val links = findLinks(input, *ids)
    val linkSpans = mutableListOf<LinkableSpan>()

    val result = SpannableString(links.expandedText)
    // Only the requested IDs get spans; other links become plain text.
    ids.forEach { id ->
        val link = links[id]
        val linkColourSpan = ForegroundColorSpan(context.getColorCompat(R.color.textLink))
        val linkSpan = LinkableSpan(id)
        linkSpans += linkSpan

        // Exclusive bounds keep text inserted at either edge out of the link.
        result.setSpan(linkColourSpan, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(linkSpan, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return LinkedText(result, linkSpans)
}

/**
 * Expands a raw string with links into a [SpannableString].
 * A link can be specified like this: `[Link text]($linkId)`.
 *
 * The receiver Context obtains the string and the default link color.
 *
 * @param input The resource ID of the raw string.
 * @param ids The IDs of the links that should be extracted.
 * @throws LinkNotFound for each ID passed in as [ids] that does not exist in the string.
 */
fun Context.expandLinks(@StringRes input: Int, vararg ids: String): LinkedText {
    val string = getString(input)
    return expandLinks(this, string, *ids)
}

/**
 * Returns an Observable that emits a [kotlin.Unit] everytime the link with the given ID is clicked.
 *
 * @throws LinkNotFound if the receiver TextView contains no link with the given ID.
 */
fun TextView.linkClicks(ofId: String): Observable<Unit> {
    // Cast fails when the current text is not Spanned.
    val spanned = (text as Spanned)
    val existingSpans = spanned.getSpans(0, text.length, LinkableSpan::class.java)
    val linkSpan = existingSpans
            .firstOrNull { it.id == ofId } ?: throw LinkNotFound(ofId)

    return Observable.create { emitter ->
        val handler: (id: String) -> Unit = { emitter.onNext(Unit) }
        // Replaces any handler already on this span, including one set through LinkedText.clicks.
        linkSpan.onClick = handler
        // Clears only its own handler, so a newer subscriber's handler stays in place.
        emitter.setCancellable { if (linkSpan.onClick === handler) linkSpan.onClick = null }
    }
}
