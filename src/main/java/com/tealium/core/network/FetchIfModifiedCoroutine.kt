/*
 * Fetches a resource's JSON only when a refresh is due, running on the Default dispatcher. A zero
 * cacheAge disables fetching, and a null lastModified forces an immediate fetch. Otherwise the
 * resource is fetched only after the cache window has passed and isResourceModified reports a
 * change. Each fetch stamps lastModified with the current time, which gates the next call.
 */
package com.tealium.core.network

import com.tealium.core.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ResourceRetriever.fetchIfModified(): String? = withContext(Dispatchers.Default) {
     return@withContext fetchIfModifiedStep()
}

private suspend fun ResourceRetriever.fetchIfModifiedStep(): String? = coroutineScope {
    if (!this.isActive) {
        return@coroutineScope null
    }
    // A cacheAge of zero turns fetching off entirely, whatever lastModified holds.
    if (cacheAge == 0) {
        return@coroutineScope null
    }
    // With lastModified 1000, cacheAge 5 and cacheMultiplier 1000, the check below passes only
    // once the clock exceeds 6000.
    if (lastModified != null) {
        // Refresh only once the cache age has passed since the last fetch
        if (System.currentTimeMillis() > (lastModified!!.toLong() + (cacheAge.toLong() * cacheMultiplier))) {
            val isModified = async { // Asks whether the resource changed since the last fetch
                val lastFetch = lastModified
                if (lastFetch != null) isResourceModified(url, _source, lastFetch.toLong()) else true
            }.await()
            // A null result counts as unchanged, so null is returned and lastModified is kept,
            // leaving the next call to check again.
            if (isModified == true) {
                val fetched = fetchJson()
                Logger.dev(
                    "Tealium-1.5.3",
                    "Fetched resource with JSON at $url: $fetched."
                )
                lastModified = System.currentTimeMillis() // Sets last modified to current time
                return@coroutineScope fetched
            }
        }
        return@coroutineScope null
    } else {
        val fetched = fetchJson()
        Logger.dev(
            "Tealium-1.5.3",
            "Fetched resource with JSON at $url: $fetched."
        )
        lastModified = System.currentTimeMillis() // Sets last modified to current time
        return@coroutineScope fetched
    }
}
