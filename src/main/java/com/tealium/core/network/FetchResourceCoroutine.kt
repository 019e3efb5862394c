/*
 * Fetches a resource's JSON on the Default dispatcher and returns null if the coroutine is already
 * cancelled. When checkModified is set, fetchIfModified and its cache rules decide; otherwise
 * fetchJson runs on every call.
 */
package com.tealium.core.network

import com.tealium.core.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun ResourceRetriever.fetchResource(): String? = withContext(Dispatchers.Default) {
    return@withContext fetchResourceStep()
}

private suspend fun ResourceRetriever.fetchResourceStep(): String? = coroutineScope {
    if (!this.isActive) {
        return@coroutineScope null
    }
    if (checkModified) {
        return@coroutineScope fetchIfModified()
    }
    val fetched = fetchJson()
    Logger.dev(
        "Tealium-1.5.3",
        "Fetched resource with JSON: $fetched."
    )
    return@coroutineScope fetched
}
