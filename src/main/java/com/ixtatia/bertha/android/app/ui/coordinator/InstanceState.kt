/*
 * Wraps a Bundle and exposes only string storage and lookup by key; missing keys give null.
 */
package com.ixtatia.bertha.android.app.ui.coordinator

import android.os.Bundle

class InstanceState (private val bundle: Bundle) {
  fun putString(key: String, value: String) {
    bundle.putString(key, value)
  }

  fun getString(key: String) : String? {
    return bundle.getString(key)
  }
}
