package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * The new password and its repeat go out as newPassword1 and newPassword2.
 */
data class ChangePasswordRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("newPassword1")
    val newPassword: String,
    @SerializedName("newPassword2")
    val repeatNewPassword: String
)
