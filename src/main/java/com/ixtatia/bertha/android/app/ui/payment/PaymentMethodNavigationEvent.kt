/*
 * Two argument-free navigation outcomes: a payment method was deleted, or added.
 */
package com.ixtatia.bertha.android.app.ui.payment

sealed class PaymentMethodNavigationEvent {
    object PaymentMethodDeleted : PaymentMethodNavigationEvent()

    object PaymentMethodAdded : PaymentMethodNavigationEvent()
}
