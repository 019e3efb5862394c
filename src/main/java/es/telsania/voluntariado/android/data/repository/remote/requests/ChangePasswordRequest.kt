/*
 * Holds a token, the old password and the new password entered twice, all as strings for Gson.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the Kotlin names: newPassword goes out as newPassword1, and
 * repeatNewPassword as newPassword2.
 */
data class ChangePasswordRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("oldPassword")
    val oldPassword: String,
    @field:SerializedName("newPassword1")
    val newPassword: String,
    @field:SerializedName("newPassword2")
    val repeatNewPassword: String
)
