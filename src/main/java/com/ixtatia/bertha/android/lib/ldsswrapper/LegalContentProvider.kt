package com.ixtatia.bertha.android.lib.ldsswrapper

import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.manager.PersistenceManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Provides the legal content stored by the L-DSSO Lib.
 * This class picks the language according to the phones locale and retrieves the content for the
 * given [LegalContentType].
 */
class LegalContentProvider constructor(
  private val persistenceManager: PersistenceManager,
  private val appId: String
) {

  /**
   * Retrieves the content for the given [type].
   */
  fun getContent(type: LegalContentType): Single<String> {
    // The callable runs again on each retry, so a failed load or a missing language package is
    // retried 4 times (200, 400, 600, 800 ms delays) on the io scheduler.
    return Single.fromCallable { getCurrentLegalInfoPackage().getLegalInfo(type.toLdssType()).htmlContent }
        .retryWithExponentialBackOff(4, 200)
        .subscribeOn(Schedulers.io())
  }

  /**
   * Retrieves the current [LegalInfoPackage] (which contains all legal infos for a specific language) for the language of the current Locale
   */
  private fun getCurrentLegalInfoPackage(): LegalInfoPackage {
    val packageList = getPackageList()
    val ldssLanguage = getLdssLanguage()

    // Throws when no package matches the locale's language, which fails the Single and triggers
    // the retries.
    return packageList.legalInfoPackageList.firstOrNull { it.legalInfoLanguage == ldssLanguage }
        ?: throw IllegalArgumentException("Don't have legal infos for $ldssLanguage")
  }

  /**
   * Loads the stored package list for the given [appId]
   */
  private fun getPackageList(): LegalInfoPackageList {
    return persistenceManager.loadLegalInfoPackageList(appId)
  }

  /**
   * Returns the correct language for the users locale (German or English)
   */
  private fun getLdssLanguage(): LegalInfoLanguage {
    val locale = Locale.getDefault()
    // Only the language code is compared, so de-AT or de-CH also give German; any other language
    // falls back to English.
    return if (locale.language == Locale("de").language)
      LegalInfoLanguage.GERMAN
    else
      LegalInfoLanguage.ENGLISH
  }

}
