package com.ixtatia.bertha.android.lib

import kotlin.reflect.KProperty

/**
 * A delegated property that uses equality to verify whether the value has changed.
 */
class IdempotentProperty<T>(initial: T, private val callback: (T) -> Unit) {
  private var field: T = initial

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = field

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    // Callback fires only on a change by equals(); assigning an equal value does nothing, and the
    // initial value never fires it.
    if (value != field) {
      field = value
      callback(value)
    }
  }
}

fun <T> idempotent(initial: T, callback: (T) -> Unit) =
    IdempotentProperty(initial, callback)

/**
 * This overload starts at null.
 */
fun <T> idempotent(callback: (T?) -> Unit) =
    NullableIdempotentProperty<T>(callback = callback)
