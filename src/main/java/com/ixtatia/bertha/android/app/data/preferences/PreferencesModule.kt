/*
 * Dagger module that opens one private app-wide preferences file and wraps it once for reactive
 * access, so every typed preference built elsewhere reads and writes the same store.
 */
package com.ixtatia.bertha.android.app.data.preferences

import android.content.Context
import android.content.SharedPreferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PreferencesModule {

    @Provides
    @Singleton
    fun sharedPreferences(context: Context): SharedPreferences
            = context.getSharedPreferences("bertha_preferences", Context.MODE_PRIVATE)

    /**
     * Built on the singleton file above, so the reactive and plain views always share the same
     * data.
     */
    @Provides
    @Singleton
    fun rxSharedPreferences(prefs: SharedPreferences): RxSharedPreferences
            = RxSharedPreferences.create(prefs)

}
