/*
 * Lists the app's feature flags, each with a defaultEnabled value handed to the flag library
 * through FlaggerFeature.
 */
package com.ixtatia.bertha.android.app.data.featureflags

import com.ixtatia.bertha.android.lib.featureflags.FlaggerFeature

enum class Feature(override val defaultEnabled: Boolean) : FlaggerFeature {
    login_signup(defaultEnabled = false),
    payments(defaultEnabled = false),
    payments_biometric(defaultEnabled = false),
    payments_softlaunch_teaser(defaultEnabled = false),
    android_preference_encryption(defaultEnabled = true),
    restrict_fueling_too_far_from_station(defaultEnabled = false),
    payments_marketing_banner(defaultEnabled = false),
    edit_profile(defaultEnabled = true),
    payments_native(defaultEnabled = false),
    payments_device_information(defaultEnabled = true),
    favorites_list(defaultEnabled = true),
    active_users_metrics(defaultEnabled = true);

    /**
     * The id is the constant's name, so renaming a constant changes its lookup key; for example,
     * payments_native has the id "payments_native".
     */
    override val id = name
}
