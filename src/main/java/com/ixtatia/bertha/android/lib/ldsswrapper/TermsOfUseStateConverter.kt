/*
 * Converts a LegalAcceptanceStatus to and from its constant name for storage in a preference.
 */
package com.ixtatia.bertha.android.lib.ldsswrapper

import com.f2prateek.rx.preferences2.Preference

object TermsOfUseStateConverter : Preference.Converter<LegalAcceptanceStatus> {

  override fun serialize(value: LegalAcceptanceStatus): String {
    return value.name
  }

  override fun deserialize(serialized: String): LegalAcceptanceStatus {
    // A name that matches no constant throws IllegalArgumentException.
    return enumValueOf(serialized)
  }

}
