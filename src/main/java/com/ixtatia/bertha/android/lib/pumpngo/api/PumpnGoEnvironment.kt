package com.ixtatia.bertha.android.lib.pumpngo.api

/** Supported PumpnGo environments to call. */
enum class PumpnGoEnvironment {
    /**
     * Each entry needs a branch in PumpnGoApi.url, which picks its base URL.
     */
    PROD,
    QA
}
