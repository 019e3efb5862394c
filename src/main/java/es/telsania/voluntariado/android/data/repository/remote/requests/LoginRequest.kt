/*
 * Holds email, password and language for Gson; language goes out under the key idioma, not under
 * its property name.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @field:SerializedName("email")
    val email: String,
    @field:SerializedName("password")
    val password: String,
    @field:SerializedName("idioma")
    val language: String
)
