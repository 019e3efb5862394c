package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * Carries no token; the language travels under the JSON key "idioma".
 */
data class LoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("idioma")
    val language: String
)
