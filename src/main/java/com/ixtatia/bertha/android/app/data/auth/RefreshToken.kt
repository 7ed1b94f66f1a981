package com.ixtatia.bertha.android.app.data.auth

import javax.inject.Qualifier

/**
 * Qualifier for refresh token dependencies.
 */
@Qualifier
internal annotation class RefreshToken
