package com.ixtatia.bertha.android.lib.pumpngo.api

import com.ixtatia.bertha.android.lib.pumpngo.model.PumpnGoData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Converter that helps [Retrofit] to parse response JSON objects with nested `data` attribute, e.g.
 * `{"data": {...}}`, and return the content of `data` in a readable way.
 *
 * It basically combines the response with introducing a temporary [PumpnGoData] wrapper class to catch the parsing.
 */
internal class PumpnGoApiConverter(val moshiConverterFactory: MoshiConverterFactory) : Converter.Factory() {

    /**
     * Wrapper of the [ResponseBodyConverter] that maps the content in the `data` into the return value.
     *
     * It basically wraps the given type [T] in [PumpnGoData] and uses the base [MoshiConverterFactory.responseBodyConverter].
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Builds PumpnGoData<type> at runtime, e.g. PumpnGoData<FuelingData>, so Moshi parses the
        // envelope and the inner type together. As the only converter factory, this decodes every
        // response type.
        return ResponseBodyConverter<Any>(moshiConverterFactory.responseBodyConverter(object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(type)
            }

            override fun getOwnerType(): Type? {
                return null
            }

            // Raw type and single type argument must match PumpnGoData's declaration, otherwise
            // Moshi cannot build an adapter.
            override fun getRawType(): Type {
                return PumpnGoData::class.java
            }

        }, annotations, retrofit) as? Converter<ResponseBody, PumpnGoData<Any>> ?: throw TypeCastException("null cannot be " +
            "cast to non-null type retrofit2.Converter<okhttp3.ResponseBody, com.ixtatia.bertha.android.lib.pumpngo.model.PumpnGoData<kotlin.Any>>"))
    }

    /**
     * Requests are not wrapped; bodies are serialized exactly as given.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return moshiConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    /**
     * Actual parsing of the response into intended type [T].
     */
    internal class ResponseBodyConverter<T : Any>(private val converter: Converter<ResponseBody, PumpnGoData<T>>) : Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T {
            // The !! throws NullPointerException when the body decodes to null instead of an
            // envelope.
            return converter.convert(value)!!.data
        }
    }
}
