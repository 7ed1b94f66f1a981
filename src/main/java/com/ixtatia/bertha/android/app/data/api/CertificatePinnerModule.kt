package com.ixtatia.bertha.android.app.data.api

import dagger.Module
import dagger.Provides
import okhttp3.CertificatePinner

@Module
class CertificatePinnerModule {

  /**
   * Only this host is pinned. Connections to it fail unless the chain has a key matching this
   * hash, so a server key change needs its pin added first.
   */
  @Provides
  @Suppress("MagicNumber")
  fun certificatePinner(): CertificatePinner =
      // public keys are generated via this one liner (replace 'leaf.pem' with your public SSL cert):
      //
      // `openssl x509 -in leaf.pem -pubkey -noout |
      //    openssl rsa -pubin -outform der 2>/dev/null |
      //    openssl dgst -sha256 -binary | openssl enc -base64`

      CertificatePinner.Builder()
          .add("api.fuelapp.example", "sha256/NXrRmuhvDaX6wV0AmN4UibbFr90JG1xduhEbNbtV5Qc=")
          .build()
}
