/*
 * Three-state consent in which only ALLOWED permits tracking, so UNKNOWN acts like a refusal.
 */
package com.ixtatia.bertha.android.app.data.profile

enum class DataConsent {
    ALLOWED, DISALLOWED, UNKNOWN;
    val mayTrack: Boolean get() = this == ALLOWED
}
