package com.ixtatia.bertha.android.lib.metricsservice.data.api

/** Supported metrics service environments to call. */
enum class MetricsEnvironment(private val defaultBaseUrl: String) {
    PROD("https://metrics.fuelapp.example");

    /**
     * The `bertha.server` system property, when set, points every environment at that server.
     * Retrofit needs the trailing slash.
     */
    val baseUrl: String
        get() = System.getProperty("bertha.server", defaultBaseUrl).trimEnd('/') + "/"
}
