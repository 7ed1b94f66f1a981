package com.ixtatia.bertha.android.lib.android.extensions

import com.f2prateek.rx.preferences2.Preference

/**
 * Stores the opposite of the current value.
 */
fun Preference<Boolean>.toggle() = set(!get())
