/*
 * Holds a token and two boolean flags, which Gson serializes under the JSON keys email and push.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

data class ChangeNotificationsConfigRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("email")
    val email: Boolean,
    @field:SerializedName("push")
    val push: Boolean,
)
