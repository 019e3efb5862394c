/*
 * Gson target for a login reply. map() passes its five fields unchanged and in declaration order
 * to LoginUserModel.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.login

import com.google.gson.annotations.SerializedName

import user.LoginUserModel

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

data class LoginResponse(
    @SerializedName("aceptaAcuerdo") val agreementAccepted: Boolean,
    @SerializedName("hasNewNotifications") val hasNewNotifications: Boolean,
    @SerializedName("userId") val userId: String,
    @SerializedName("status") val status: String,
    @SerializedName("token") val token: String
) : ApiResponseBase<LoginUserModel> {
    override fun map(): LoginUserModel {
        // userId, status and token are all Strings, so reordering them would compile but pass
        // values into the wrong slots.
        return LoginUserModel(agreementAccepted, hasNewNotifications, userId, status, token)
    }
}
