/*
 * True only for a LoggedIn state whose user has a payment token.
 */
@file:JvmName("UserServiceKt")

package com.ixtatia.bertha.android.app.data.auth

val UserService.State.isLoggedInWithPaymentToken get() =
    this is UserService.State.LoggedIn && user.has_payment_token
