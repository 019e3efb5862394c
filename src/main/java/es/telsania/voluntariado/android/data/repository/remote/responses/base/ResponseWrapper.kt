package es.telsania.voluntariado.android.data.repository.remote.responses.base

import errors.ErrorModel

import serialization.JsonField

data class ResponseWrapper<T>(
    @JsonField("data") val data: T,
    @JsonField("success") val success: Boolean,
    @JsonField("errorMessage") val errorMessage: String?,
    @JsonField("errorCode") val errorCode: String?
) : ApiResponseBaseWrapper {
    /**
     * Returns null on success. On failure, a null or empty message or code leaves that ErrorModel
     * field as constructed.
     */
    override fun mapError(): ErrorModel? {
        return if (!success) {
            ErrorModel().apply {
                if (!errorMessage.isNullOrEmpty()) message = errorMessage
                if (!errorCode.isNullOrEmpty()) code = errorCode
            }
        } else null
    }
}
