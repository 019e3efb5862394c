package es.telsania.voluntariado.android.data.repository.remote.requests

import json.JsonKey

/**
 * The JSON key is "idioma"; renaming the property leaves it unchanged.
 */
data class ChangeLanguageRequest(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("idioma")
    val language: String
)
