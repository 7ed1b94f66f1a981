/*
 * Card brand constants, lowercase, including an unknown member.
 */
package com.ixtatia.bertha.android.lib.api.model

enum class CreditCardBrand {

    visa,

    mastercard,

    amex,

    unknown;

}
