package com.ixtatia.bertha.android.lib.ldsswrapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Provides the legal content and the legal acceptance status.
 */
interface LegalContentService {

  /**
   * Initializes the LegalContentService.
   *
   * @param lastChangedTermsOfUseVersionCode most updated term of use version code
   * @param lastChangedPrivacyPolicyVersionCode most updated ppn version code
   *
   */
  fun init(lastChangedTermsOfUseVersionCode: Int, lastChangedPrivacyPolicyVersionCode: Int)

  /**
   * @return the status of the legal acceptance
   */
  fun legalAcceptanceStatus(): LegalAcceptanceStatus

  /**
   * update the legal acceptance status
   *
   * @param status the status to set
   *
   * @return a completable which completes once the status has been updated
   */
  fun updateLegalAcceptanceStatus(status: LegalAcceptanceStatus): Completable

  /**
   * get the legal content for the requested legal content type
   *
   * @param type the requested legal content type
   *
   * @return assembled legal content as string
   */
  fun getLegalContent(type: LegalContentType): Single<String>

  /**
   * indication if the LegalContentService is at the moment loading ldss content
   *
   * @return emits whether legal content is currently loading
   */
  fun isLoadingLegalContent(): Observable<Boolean>
}
