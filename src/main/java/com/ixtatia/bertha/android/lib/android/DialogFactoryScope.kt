package com.ixtatia.bertha.android.lib.android

import android.content.DialogInterface

/**
 * Receiver of every dialog factory lambda passed to dialog().
 */
interface DialogFactoryScope {
    /**
     * Try to add this click handler as listener as early and unconditionally as possible.
     */
    val clickHandler: DialogInterface.OnClickListener
}
