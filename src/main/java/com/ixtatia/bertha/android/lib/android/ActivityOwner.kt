package com.ixtatia.bertha.android.lib.android

import android.app.Activity

/**
 * A type that can provide an Activity instance to its clients.
 */
interface ActivityOwner {
    /**
     * Implementers choose which Activity instance clients receive; null while there is none.
     */
    val activity: Activity?
}
