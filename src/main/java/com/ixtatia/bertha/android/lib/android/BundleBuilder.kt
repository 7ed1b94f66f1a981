package com.ixtatia.bertha.android.lib.android

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds controller args in one chained expression; every put returns this builder.
 */
class BundleBuilder {
    private val bundle = Bundle()

    fun putString(key: String, value: String?) = apply { bundle.putString(key, value) }

    fun putParcelable(key: String, value: Parcelable?) = apply { bundle.putParcelable(key, value) }

    fun putSerializable(key: String, value: Serializable?) = apply { bundle.putSerializable(key, value) }

    fun build(): Bundle = bundle
}
