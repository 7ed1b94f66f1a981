package com.ixtatia.bertha.android.lib.urlshortener

import io.reactivex.Single
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Turns a long link into a short one through the URL shortener service:
 * `POST <baseUrl>/shorten` with `{"url": <long url>}` answers `{"short_url": <short url>}`.
 * The `bertha.server` system property, when set, replaces the service's host.
 */
class UrlShortener(
    baseUrl: String = System.getProperty("bertha.server", DEFAULT_BASE_URL),
    private val client: OkHttpClient = OkHttpClient()
) {

    private val shortenUrl: HttpUrl = HttpUrl.get(baseUrl).newBuilder().addPathSegment("shorten").build()

    /**
     * Emits the short link, or an error when the service cannot be reached or refuses the link.
     * Disposing cancels the request.
     */
    fun shorten(url: String): Single<String> = Single.create { emitter ->
        val request = Request.Builder()
            .url(shortenUrl)
            .post(RequestBody.create(JSON, JSONObject().put("url", url).toString()))
            .build()
        val call = client.newCall(request)
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                emitter.tryOnError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    try {
                        if (!it.isSuccessful) {
                            throw IOException("Shortening $url failed with HTTP ${it.code()}")
                        }
                        emitter.onSuccess(JSONObject(it.body()!!.string()).getString("short_url"))
                    } catch (e: Exception) {
                        // A refused link, a broken body or a body without short_url.
                        emitter.tryOnError(e)
                    }
                }
            }
        })
    }

    companion object {
        private const val DEFAULT_BASE_URL = "https://url-shortener.example"
        private val JSON = MediaType.get("application/json; charset=utf-8")
    }
}
