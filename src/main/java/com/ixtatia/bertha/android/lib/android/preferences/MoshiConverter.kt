package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType

/**
 * A converter based on [Moshi] for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
 */
class MoshiConverter<T : Any>(
    moshi: Moshi,
    clazz: Class<T>,
    type: ParameterizedType? = null
) : Preference.Converter<T> {

    /**
     * When a type is given it wins over clazz, so generic types such as lists keep their type
     * arguments.
     */
    private val adapter: JsonAdapter<T> = if (type != null) {
        moshi.adapter<T>(type)
    } else {
        moshi.adapter<T>(clazz)
    }

    override fun deserialize(serialized: String): T {
        // fromJson returns null for a JSON null literal; the !! turns that into a
        // NullPointerException rather than returning null.
        return adapter.fromJson(serialized)!!
    }

    override fun serialize(t: T): String {
        return adapter.toJson(t)
    }

    companion object {
        /**
         * Creates a new [MoshiConverter] for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
         *
         * @param moshi the [Moshi] instance to be used for conversion
         */
        inline fun <reified T : Any> create(moshi: Moshi): Preference.Converter<T> = MoshiConverter(moshi, T::class.java)

        /**
         * Creates a new generic [MoshiConverter] for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
         *
         * @param moshi the [Moshi] instance to be used for conversion
         * @param type the [ParameterizedType] of [T] to be used for conversion
         */
        inline fun <reified T : Any> create(moshi: Moshi, type: ParameterizedType): Preference.Converter<T> =
            MoshiConverter(moshi, T::class.java, type)
    }
}
