/*
 * Single shared value marking a failure to load payment methods.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

object ErrorLoadingPaymentMethod
