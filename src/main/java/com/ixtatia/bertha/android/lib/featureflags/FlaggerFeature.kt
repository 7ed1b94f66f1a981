package com.ixtatia.bertha.android.lib.featureflags

interface FlaggerFeature {

    /**
     * Used as the key in lookup and storage; source ids must match it exactly.
     */
    val id: String

    /**
     * Value to use if no server flag is defined.
     */
    val defaultEnabled: Boolean
}
