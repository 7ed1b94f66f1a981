/*
 * Singleton Dagger component wired to PumpnGoApiModule; it declares no provision methods.
 */
package com.ixtatia.bertha.android.lib.pumpngo.di

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(PumpnGoApiModule::class)])
interface PumpnGoApiComponent {
}
