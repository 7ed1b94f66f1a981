/*
 * Defines three price levels, declared from cheapest to most expensive.
 */
package com.ixtatia.bertha.android.lib.api.model

enum class Expensiveness {
    CHEAP,
    MEDIUM,
    EXPENSIVE,
}
