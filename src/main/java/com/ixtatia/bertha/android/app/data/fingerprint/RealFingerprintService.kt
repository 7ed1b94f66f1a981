/*
 * Checks fingerprint availability through FingerprintManagerCompat, querying the sensor again on
 * every call.
 */
package com.ixtatia.bertha.android.app.data.fingerprint

import android.content.Context

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

class RealFingerprintService(private val context: Context) : FingerprintService {

	override fun isFingerprintSensorAvailable(): Boolean {
		val fingerprintManager = FingerprintManagerCompat.from(context)
		// Requires both detected hardware and at least one enrolled fingerprint; if either is
		// missing, the result is false.
		return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
	}

}
