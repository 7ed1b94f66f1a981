/*
 * Lists the kinds of legal content that can be requested and maps each one onto the LegalInfoType
 * constant with the same name.
 */
package com.ixtatia.bertha.android.lib.ldsswrapper

import com.ixtatia.ldsso.data.LegalInfoType

enum class LegalContentType {
  INFORMATION_ABOUT,
  APP_DESCRIPTION,
  TERMS_OF_USE,
  DATA_PROTECTION_NOTICE,
  FOSS_INFORMATION,
  THIRD_PARTY_CONTENT,
  LEGAL_NOTICE;

  /**
   * The when is exhaustive and has no else, so a new constant will not compile until it is mapped
   * here.
   */
  internal fun toLdssType(): LegalInfoType {
    return when(this){
      INFORMATION_ABOUT -> LegalInfoType.INFORMATION_ABOUT
      APP_DESCRIPTION -> LegalInfoType.APP_DESCRIPTION
      TERMS_OF_USE -> LegalInfoType.TERMS_OF_USE
      DATA_PROTECTION_NOTICE -> LegalInfoType.DATA_PROTECTION_NOTICE
      FOSS_INFORMATION -> LegalInfoType.FOSS_INFORMATION
      THIRD_PARTY_CONTENT -> LegalInfoType.THIRD_PARTY_CONTENT
      LEGAL_NOTICE -> LegalInfoType.LEGAL_NOTICE
    }
  }

}
