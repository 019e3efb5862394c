/*
 * Wraps only a token, which Gson serializes under the key token.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

data class SimpleTokenRequest(
    @field:SerializedName("token")
    val token : String
)
