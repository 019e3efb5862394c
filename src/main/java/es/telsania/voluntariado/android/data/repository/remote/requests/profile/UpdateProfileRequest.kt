/*
 * Nests the edited profile under the "perfil" key next to a non-null token.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("token") val token: String,
    @SerializedName("perfil") val profile: UpdateProfileEditRequest
)
