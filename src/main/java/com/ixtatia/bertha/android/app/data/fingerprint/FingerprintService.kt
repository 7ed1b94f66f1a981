/*
 * Abstraction for asking whether fingerprint authentication can currently be used.
 */
package com.ixtatia.bertha.android.app.data.fingerprint

interface FingerprintService {

	fun isFingerprintSensorAvailable(): Boolean

}
