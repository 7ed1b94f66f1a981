/*
 * Field checks for auth forms; a password of exactly 8 characters passes.
 */
package com.ixtatia.bertha.android.app.ui.auth

fun String.isLongEnoughPassword(): Boolean {
    return length >= 8
}

fun String.isValidFirstName(): Boolean {
    return isNotBlank()
}
