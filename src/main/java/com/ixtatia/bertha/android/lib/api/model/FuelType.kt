/*
 * Enumerates three fuel kinds, each constant named in lowercase.
 */
package com.ixtatia.bertha.android.lib.api.model

enum class FuelType {
  e5,
  e10,
  diesel
}
