package com.ixtatia.bertha.android.app.data.fueling

/**
 * States the fueling progress has.
 */
enum class FuelingCurrentStep {
    Pumping,
    Payment,
    /**
     * Fallback for when progress is neither pumping nor payment.
     */
    Undefined,
}
