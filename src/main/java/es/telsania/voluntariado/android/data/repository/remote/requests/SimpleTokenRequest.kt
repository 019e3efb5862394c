package es.telsania.voluntariado.android.data.repository.remote.requests

import json.JsonKey

/**
 * The body holds only the token, under the JSON key "token".
 */
data class SimpleTokenRequest(
    @field:JsonKey("token")
    val token : String
)
