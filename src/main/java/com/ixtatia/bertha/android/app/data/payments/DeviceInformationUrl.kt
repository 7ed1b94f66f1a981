package com.ixtatia.bertha.android.app.data.payments

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The device information URL of the Payment API.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceInformationUrl
