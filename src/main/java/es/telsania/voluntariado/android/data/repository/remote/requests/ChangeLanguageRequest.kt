package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is "idioma"; renaming the property leaves it unchanged.
 */
data class ChangeLanguageRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("idioma")
    val language: String
)
