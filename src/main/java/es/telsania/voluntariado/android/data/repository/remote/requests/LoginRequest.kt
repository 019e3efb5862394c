package es.telsania.voluntariado.android.data.repository.remote.requests

import json.JsonKey

/**
 * Carries no token; the language travels under the JSON key "idioma".
 */
data class LoginRequest(
    @field:JsonKey("email")
    val email: String,
    @field:JsonKey("password")
    val password: String,
    @field:JsonKey("idioma")
    val language: String
)
