package com.ixtatia.bertha.android.lib.android

/**
 * A link that has been found in an unexpanded string.
 *
 * @param id The ID of this link, as specified in the original string with `[Text]($id)`
 * @param text The visible part of the link in the expanded string
 * @param start The start position of the link in the expanded string
 * @param end The end position of the link in the expanded string
 *
 */
data class Link(val id: String, val text: String, val start: Int, val end: Int)
