/*
 * Marks fueling states in which payment runs, each of which is also PumpingStarted.
 */
package com.ixtatia.bertha.android.app.data.fueling

interface PaymentInProgress : PumpingStarted
