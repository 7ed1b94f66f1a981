package com.ixtatia.bertha.android.app.data.fueling

/**
 * Possible fueling errors.
 */
sealed class FuelingError {

    /**
     * Declares errors on starting fueling flow
     */
    object FuelingUnavailable : FuelingError()
    /**
     * These objects carry no details, so handlers can only branch on which one occurred.
     */
    object StationNotWithinRange : FuelingError()
    object ErrorWhileSelectingPump : FuelingError()

    /**
     * Declares errors during fueling flow
     */
    object Payment3ds1Timeout : FuelingError()
    object PaymentError : FuelingError()
    object PaymentRefused : FuelingError()

}
