package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import json.JsonKey

/**
 * The picture travels as a String under the JSON key "file".
 */
data class ProfilePictureRequest(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("file")
    val profilePicture: String
)
