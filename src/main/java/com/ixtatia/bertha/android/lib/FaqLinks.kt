/*
 * Defines two compile-time string constants holding web page addresses.
 */
package com.ixtatia.bertha.android.lib

const val DATA_PRIVACY_LINK = "https://www.fuelapp.example/tipps/vor-dem-tanken/wie-sicher-ist-app-pay"
const val TIPPS_LINK = "http://www.fuelapp.example/tipps"
