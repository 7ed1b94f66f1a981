/*
 * Implements LegalContentService on top of the LDSS library. It keeps the user's terms-of-use
 * choice in RxSharedPreferences and mirrors an accepted flag into the LDSS persisted package list.
 * init compares a stored app version with the version codes at which the terms and the privacy
 * policy last changed. It then installs the update-check callback and starts the initializer,
 * whose result can downgrade an ACCEPTED status to a re-acceptance state. Loading state and
 * content are delegated to the initializer and LegalContentProvider.
 */
package com.ixtatia.bertha.android.lib.ldsswrapper

import android.app.Application
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus.ACCEPTED
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE_PP_ONLY
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE_TOU_ONLY
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.manager.PersistenceManager
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException

class LdssLegalContentService(context: Application, prefs: RxSharedPreferences,
                              private val appId: String) : LegalContentService {


    private val persistenceManager = PersistenceManager(context)

    private val initializer = LdssInitializer(context, appId)

    private val legalContentProvider = LegalContentProvider(persistenceManager, appId)

    /**
     * Defaults to 0 when never stored, so on a first run both update flags in init are true for
     * any positive version code.
     */
    private val previousAppVersion = prefs.getInteger("PreviousAppVersion", 0)

    private val termsOfUseStatusPref = prefs.getObject<LegalAcceptanceStatus>("TermsOfUseChoice", LegalAcceptanceStatus.NOT_ACCEPTED, TermsOfUseStateConverter)

    override fun init(lastChangedTermsOfUseVersionCode: Int, lastChangedPrivacyPolicyVersionCode: Int) {

        // Example: a stored value of 0 and lastChangedTermsOfUseVersionCode 5 give true.
        val termsUpdatedOverride = previousAppVersion.get() < lastChangedTermsOfUseVersionCode
        val privacyPolicyUpdatedOverride = previousAppVersion.get() < lastChangedPrivacyPolicyVersionCode

        // Written after both comparisons, so the next init compares against this fixed code
        // instead of the earlier stored value.
        previousAppVersion.set(2130002)

        // Re-acceptance is flagged only when the server requires it and the user had already
        // accepted. If neither override flag is true, the when matches nothing and the status
        // stays ACCEPTED.
        initializer.onUpdateCheckCompleted = { acceptanceRequiredFromServer ->
            if (!acceptanceRequiredFromServer || termsOfUseStatusPref.get() != ACCEPTED) {
                //User will be asked to accept when entering the app. No need for re-acceptance now
            } else {
                //User is prompted to re-accept
                when {
                    termsUpdatedOverride && privacyPolicyUpdatedOverride -> setTouStatus(IN_NEED_OF_REACCEPTANCE)
                    termsUpdatedOverride -> setTouStatus(IN_NEED_OF_REACCEPTANCE_TOU_ONLY)
                    privacyPolicyUpdatedOverride -> setTouStatus(IN_NEED_OF_REACCEPTANCE_PP_ONLY)
                }
            }
        }

        initializer.init()
    }

    override fun isLoadingLegalContent(): Observable<Boolean> {
        return initializer.isLoading()
    }

    override fun getLegalContent(type: LegalContentType): Single<String> {
        return legalContentProvider.getContent(type)
    }

    override fun legalAcceptanceStatus(): LegalAcceptanceStatus {
        return termsOfUseStatusPref.get()
    }

    override fun updateLegalAcceptanceStatus(status: LegalAcceptanceStatus): Completable {
        // fromCallable performs the write on subscription. Failures go to the retry helper with 4
        // retries starting at 200 ms, and its onComplete hook writes the status again.
        return Observable.fromCallable {
            setTouStatus(status)
        }.retryWithExponentialBackOff(
            numberOfRetries = 4,
            retryDelay = 200L,
            onComplete = {
                setTouStatus(status)
            }
        )
            .ignoreElements()
    }

    private fun setTouStatus(status: LegalAcceptanceStatus) {
        // The LDSS list is updated before the preference, so if loading or saving throws, the
        // preference keeps its old value. Only ACCEPTED sets the LDSS flag; every other state
        // clears it.
        setLdssTouAccepted(status == ACCEPTED)
        termsOfUseStatusPref.set(status)
    }

    private fun setLdssTouAccepted(accepted: Boolean) {
        val legalInfoPackageList = getPackageList()
        val legalInfoStatus = legalInfoPackageList.legalStatus
        // Mutates the loaded list in place, then saves it back under the same appId.
        legalInfoStatus.isAccepted = accepted
        persistenceManager.saveLegalInfoPackageList(appId, legalInfoPackageList)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun getPackageList(): LegalInfoPackageList {
        return persistenceManager.loadLegalInfoPackageList(appId)
    }
}
