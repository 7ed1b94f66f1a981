/*
 * Dagger wiring for encryption: one Api21Crypto and one Api23Crypto, each on the Android key store
 * under its own alias, with a CryptoManager over both exposed as the app's single Crypto.
 */
package com.ixtatia.bertha.android.app.encryption

import android.app.Application
import com.ixtatia.bertha.android.app.di.SdkInt
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EncryptionModule {
    @Provides
    @Singleton
    fun provideApi21Crypto(app: Application, preferences: RxSharedPreferences): Api21Crypto {
        return Api21Crypto(
                app,
                KEY_STORE_NAME,
                SECURE_STORE_ALIAS + "_21",
                preferences
        )
    }


    @Provides
    @Singleton
    fun provideApi23Crypto(): Api23Crypto {
        return Api23Crypto(
                KEY_STORE_NAME,
                SECURE_STORE_ALIAS + "_23"
        )
    }

    /**
     * Both implementations are built along with the manager, whatever the SDK level; the SdkInt
     * value only picks which one is used.
     */
    @Provides
    @Singleton
    fun provideCryptoManager(
            api21Crypto: Api21Crypto,
            api23Crypto: Api23Crypto,
            @SdkInt sdkInt: Int
    ): Crypto {
        return CryptoManager(api21Crypto, api23Crypto, sdkInt)
    }

    companion object {
        private const val KEY_STORE_NAME = "AndroidKeyStore"
        /**
         * Renaming this alias loses the keys under the old alias, so earlier ciphertext would no
         * longer decrypt.
         */
        private const val SECURE_STORE_ALIAS = "BerthaSecureStoreV1"
    }
}
