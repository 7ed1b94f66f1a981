/*
 * Failure kinds for an email change, chosen by updateEmail from a 422 response's subcode.
 */
package com.ixtatia.bertha.android.app.data.profile

sealed class EmailUpdateError {
    object InvalidPassword : EmailUpdateError()
    object EmailAlreadyRegistered : EmailUpdateError()
}
