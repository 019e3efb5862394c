// Stand-in for the Tealium Kotlin SDK's resource retriever (com.tealium.core.network.ResourceRetriever),
// which no registry serves. Fetches the JSON resource at url over HTTP with OkHttp and holds the
// refresh settings and the time of the last fetch that the app's fetch steps read and write.
package com.tealium.core.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.Date

class ResourceRetriever(
    val url: String,
    val _source: OkHttpClient = OkHttpClient(),
    /** Time between refreshes in units of cacheMultiplier ms (minutes); 0 never refreshes. */
    var cacheAge: Int = 0,
    /** When set, a known resource is fetched again only if the server says it changed. */
    var checkModified: Boolean = true
) {
    val cacheMultiplier: Long = 60_000L

    /** Time (ms) of the last fetch, null until the first one. */
    var lastModified: Long? = null

    /** The body of a successful GET of url, or null on an error status or a network failure. */
    suspend fun fetchJson(): String? = withContext(Dispatchers.IO) {
        try {
            _source.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: IOException) {
            null
        }
    }

    /** Asks with If-Modified-Since: true on a success status, false on 304, null otherwise. */
    suspend fun isResourceModified(url: String, source: OkHttpClient, since: Long): Boolean? =
        withContext(Dispatchers.IO) {
            val headers = Headers.Builder().add("If-Modified-Since", Date(since)).build()
            try {
                source.newCall(Request.Builder().url(url).headers(headers).build()).execute().use { response ->
                    when {
                        response.code == 304 -> false
                        response.isSuccessful -> true
                        else -> null
                    }
                }
            } catch (e: IOException) {
                null
            }
        }
}
