package es.telsania.voluntariado.android.data.repository.remote.requests

import json.JsonKey

/**
 * The new password and its repeat go out as newPassword1 and newPassword2.
 */
data class ChangePasswordRequest(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("oldPassword")
    val oldPassword: String,
    @field:JsonKey("newPassword1")
    val newPassword: String,
    @field:JsonKey("newPassword2")
    val repeatNewPassword: String
)
