/*
 * Joins two CharSequences with TextUtils.concat, which keeps spans from both.
 */
package com.ixtatia.bertha.android.lib.android.extensions

import android.text.TextUtils

fun CharSequence.safeConcat(other: CharSequence): CharSequence {
    return TextUtils.concat(this, other)
}
