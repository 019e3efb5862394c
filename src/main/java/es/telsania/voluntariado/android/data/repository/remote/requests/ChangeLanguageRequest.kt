/*
 * Holds a token and a language string, which Gson serializes under the keys token and idioma.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

data class ChangeLanguageRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("idioma")
    val language: String
)
