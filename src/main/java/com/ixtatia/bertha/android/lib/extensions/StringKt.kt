/*
 * Provides lenient string checks: a loose email pattern, and integer parsing that returns null
 * instead of throwing.
 */
package com.ixtatia.bertha.android.lib.extensions

private val emailRegex = """.+@.+\..+""".toRegex()

fun String.isValidEmail(): Boolean = emailRegex.matches(this)

fun String.parseInt(): Int? {
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        null
    }
}
