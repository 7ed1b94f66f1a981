/*
 * Connects the legal-content service to the app. It turns the service's local broadcasts into an
 * Rx loading-state stream and a one-shot update-check callback. It also starts the service with
 * bundled per-language asset paths. Callers set onUpdateCheckCompleted before calling init,
 * because check results that arrive while the callback is null are dropped. The service starts
 * only after the first activity is created, not when init is called.
 */
package com.ixtatia.bertha.android.lib.ldsswrapper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtatia.ldsso.LDSSOService
import com.ixtatia.ldsso.LDSSOServiceNotificationReceiver
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

internal class LdssInitializer(private val context: Application, private val appId: String) {

    companion object {
        private val LANGUAGES = listOf(
            LegalInfoLanguage.GERMAN,
            LegalInfoLanguage.ENGLISH
        )
    }

    /**
     * Starts as false and replays the latest value to each new subscriber. It is internal, so code
     * in this module can push states directly.
     */
    internal val loadingStateSubj = BehaviorSubject.createDefault(false)

    private val isLoading: Observable<Boolean> = loadingStateSubj.hide()
    fun isLoading() = isLoading

    /**
     * Invoked from the receiver with the server's verdict; when it is null, the result is ignored.
     */
    var onUpdateCheckCompleted: ((acceptanceRequired: Boolean) -> Unit)? = null

    /**
     * Listens through the in-process LocalBroadcastManager. Show and hide notifications flip
     * loadingStateSubj between true and false.
     */
    private val receiver = object : LDSSOServiceNotificationReceiver(LocalBroadcastManager.getInstance(context)) {
        override fun onHideLoadingScreen() {
            loadingStateSubj.onNext(false)
        }

        override fun onShowLoadingScreen() {
            loadingStateSubj.onNext(true)
        }

        override fun onUpdateCheckCompleted(acceptanceRequired: Boolean) {
            this@LdssInitializer.onUpdateCheckCompleted?.invoke(acceptanceRequired)
        }

        override fun onLegalInfoPackageListFetched(legalInfoPackageList: LegalInfoPackageList) {
        }
    }

    /**
     * The receiver is registered before the service can start, so its first broadcasts are not
     * missed. The lifecycle callback unregisters itself on the first created activity, so the
     * service starts only once per process.
     */
    fun init() {
        receiver.registerNotificationReceiver()
        context.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                context.unregisterActivityLifecycleCallbacks(this)
                LDSSOService.startService(context, appId, ldssPaths())
            }
        })
    }

    @VisibleForTesting
    internal fun ldssPaths(): List<LocalLegalInfoPackage> {
        return LANGUAGES.map { language ->

            val shortlang = language.shortCode.toLowerCase(Locale.US)
            val localLegalInfoPackage = LocalLegalInfoPackage(
                language,
                "ldss/$shortlang/information_about.html",
                "ldss/$shortlang/app_description.html",
                "ldss/$shortlang/terms_of_use.html",
                "ldss/$shortlang/data_protection_notice.html",
                "ldss/$shortlang/foss_information.html",
                "ldss/$shortlang/third_party_content.html",
                "ldss/$shortlang/legal_notice.html"
            )
            localLegalInfoPackage
        }
    }
}
