package com.ixtatia.bertha.android.app.ui.auth

/**
 * Counts UTF-16 chars, so eight spaces also pass.
 */
fun isLongEnoughPassword(s: String): Boolean {
    return s.length >= 8
}

/**
 * Whitespace-only names fail; padding around a name is accepted.
 */
fun isValidFirstName(s: String): Boolean {
    return s.isNotBlank()
}
