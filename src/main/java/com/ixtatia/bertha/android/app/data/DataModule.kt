/*
 * Dagger module with no bindings of its own. It groups eleven feature modules, so a component that
 * includes DataModule gets the auth, encryption, filling-station, filter, payment, banner,
 * database, polygon, map-debug, navigation and password-strength bindings at once.
 */
package com.ixtatia.bertha.android.app.data

import com.ixtatia.bertha.android.app.data.appratingbanner.BannerModule
import com.ixtatia.bertha.android.app.data.auth.AuthModule
import com.ixtatia.bertha.android.app.data.db.AppDatabaseModule
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationModule
import com.ixtatia.bertha.android.app.data.filtering.FilterModule
import com.ixtatia.bertha.android.app.data.geography.PolygonFactoryModule
import com.ixtatia.bertha.android.app.data.payments.PaymentsModule
import com.ixtatia.bertha.android.app.encryption.EncryptionModule
import com.ixtatia.bertha.android.app.navigation.NavigationModule
import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthModule
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoModule
import dagger.Module

/**
 * Adding or removing a module here changes what every including component can inject, and the same
 * binding declared in two of these modules fails at compile time.
 */
@Module(
    includes = [
      AuthModule::class,
      EncryptionModule::class,
      FillingStationModule::class,
      FilterModule::class,
      PaymentsModule::class,
      BannerModule::class,
      AppDatabaseModule::class,
      PolygonFactoryModule::class,
      MapDebugInfoModule::class,
      NavigationModule::class,
      PasswordStrengthModule::class
    ]
)
class DataModule
