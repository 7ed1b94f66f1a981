package com.ixtatia.bertha.android.lib

import kotlin.reflect.KProperty

/**
 * A delegated property dealing with nulls that uses equality to verify whether the
 * value has changed.
 */
class NullableIdempotentProperty<T>(initial: T? = null, private val callback: (T?) -> Unit) {
  private var field: T? = initial

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = field

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    // Since == treats null as equal to null, clearing twice fires once; null to value and back
    // both fire.
    if (value != field) {
      field = value
      callback(value)
    }
  }
}
