/*
 * Binds FillingStationService to BerthaApiFillingStationService so that callers depend only on the
 * interface.
 */
package com.ixtatia.bertha.android.app.data.fillingstations

import dagger.Module
import dagger.Provides

/**
 * Dagger module providing [FillingStationService].
 */
@Module
class FillingStationModule {
    @Provides
    fun fillingStationService(berthaApiFillingStationService: BerthaApiFillingStationService): FillingStationService {
        return berthaApiFillingStationService
    }
}
