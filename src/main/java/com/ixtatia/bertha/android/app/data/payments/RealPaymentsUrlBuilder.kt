package com.ixtatia.bertha.android.app.data.payments

import okhttp3.HttpUrl

class RealPaymentsUrlBuilder(val baseUrl: PaymentsBaseUrl) : PaymentsUrlBuilder {

    companion object {
        private const val PARAM_LANGUAGE = "lang"
        private const val PARAM_BB_TOKEN = "bbToken"
        private const val PARAM_POI_ID = "poiId"
        private const val PARAM_TOKEN = "token"

        private const val PATH_PAYMENT_METHODS = "payment-methods"
        private const val HTTPS = "https"
    }

    /**
     * The exhaustive when over the sealed type forces a branch for every new subtype.
     */
    override fun build(type: PaymentsUrlType): String {
        return when (type) {
            is PaymentsUrlType.AddPaymentMethod -> buildAddPaymentMethodUrl(type)
            is PaymentsUrlType.Payment -> buildPaymentFlowUrl(type)
        }
    }

    private fun buildAddPaymentMethodUrl(params: PaymentsUrlType.AddPaymentMethod): String {
        return HttpUrl.get(System.getProperty("bertha.server", "$HTTPS://${baseUrl.url}")).newBuilder()
                .addPathSegment(PATH_PAYMENT_METHODS)
                .addPathSegment("")
                .addQueryParameter(PARAM_LANGUAGE, params.language)
                .addQueryParameter(PARAM_BB_TOKEN, params.token)
                .build()
                .toString()
    }

    private fun buildPaymentFlowUrl(params: PaymentsUrlType.Payment): String {
        return HttpUrl.get(System.getProperty("bertha.server", "$HTTPS://${baseUrl.url}")).newBuilder()
                .addPathSegment("")
                .addQueryParameter(PARAM_LANGUAGE, params.language)
                .addQueryParameter(PARAM_TOKEN, params.payAtPumpToken)
                .addQueryParameter(PARAM_POI_ID, params.poiId)
                .build()
                .toString()
    }
}
