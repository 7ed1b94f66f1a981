package com.ixtatia.bertha.android.app.ui.profile.edit_password

/**
 * Makes a `when` an expression, so the compiler requires it to handle every case.
 */
internal val <T> T.exhaustive: T
    get() = this
