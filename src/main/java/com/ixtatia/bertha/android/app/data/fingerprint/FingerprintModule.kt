/*
 * Dagger module that provides FingerprintService as its Context-backed real implementation.
 */
package com.ixtatia.bertha.android.app.data.fingerprint

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class FingerprintModule {

	/**
	 * Singleton scope keeps one shared instance per component.
	 */
	@Provides
	@Singleton
	fun fingerprintService(
		context: Context
	): FingerprintService = RealFingerprintService(context)

}
