/*
 * Names the fueling flow states, from not started through payment to completion.
 */
package com.ixtatia.bertha.android.app.data.fueling

enum class FuelingFlowStateName {
    notStarted, fuelingStarted, pumpingInProgress, pumpingCompleted, paymentStarted, payment3ds1Started, payment3ds1Finished, fuelingCompleted;
}
