/*
 * Provides one LegalContentService for the app's singleton scope, backed by
 * LdssLegalContentService, which is built from the Application, the RxSharedPreferences and a
 * fixed app id string.
 */
package com.ixtatia.bertha.android.app.data.legal

import android.app.Application
import com.ixtatia.bertha.android.lib.ldsswrapper.LdssLegalContentService
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LegalModule {

    @Provides
    @Singleton
    fun legalContentService(app: Application, prefs: RxSharedPreferences): LegalContentService {
        return LdssLegalContentService(app, prefs, "YOUR_LDSS_APP_ID")
    }
}
