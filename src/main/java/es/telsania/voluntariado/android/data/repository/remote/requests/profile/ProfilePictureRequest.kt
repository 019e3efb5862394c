/*
 * Pairs a token with the profile picture held as a String, which Gson serializes under the key
 * file.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class ProfilePictureRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("file")
    val profilePicture: String
)
