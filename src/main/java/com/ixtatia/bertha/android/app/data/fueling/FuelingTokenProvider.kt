/*
 * Exposes the fueling session token stored in a preference, reading the preference on every access
 * so no copy is kept in memory.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import javax.inject.Inject

/**
 * Token provider backed by the fueling token preference.
 */
class FuelingTokenProvider @Inject constructor(
    @FuelingTokenPref private val tokenPref: Preference<Optional<String>>
) : TokenProvider {

    /**
     * False for both a missing token and an empty one.
     */
    override val hasToken: Boolean
        get() = !token.isNullOrEmpty()

    override var token: String?
        get() = tokenPref.get().toNullable()
        set(value) {
            tokenPref.set(value.toOptional())
        }

    override fun clear() {
        // Stores an empty Optional, so hasToken then becomes false.
        token = null
    }
}
