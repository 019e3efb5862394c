package es.telsania.voluntariado.android.data.repository.remote.responses.login

import serialization.JsonField

import session.LoginUserModel

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

data class LoginResponse(
    @JsonField("aceptaAcuerdo") val agreementAccepted: Boolean,
    @JsonField("hasNewNotifications") val hasNewNotifications: Boolean,
    @JsonField("userId") val userId: String,
    @JsonField("status") val status: String,
    @JsonField("token") val token: String
) : ApiResponseBase<LoginUserModel> {
    /**
     * Arguments are positional; reordering LoginUserModel's parameters can swap the two Booleans
     * or three Strings and still compile.
     */
    override fun map(): LoginUserModel {
        return LoginUserModel(agreementAccepted, hasNewNotifications, userId, status, token)
    }
}
