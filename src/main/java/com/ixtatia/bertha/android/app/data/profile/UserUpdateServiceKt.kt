/*
 * Subcode that updateEmail compares with a 422 error body to report a wrong password.
 */
@file:JvmName("UserUpdateServiceKt")

package com.ixtatia.bertha.android.app.data.profile

const val ERROR_SUBCODE_PASSWORD_INVALID = "password_is_invalid"
