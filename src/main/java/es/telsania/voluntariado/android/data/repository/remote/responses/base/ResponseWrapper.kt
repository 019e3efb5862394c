/*
 * Generic envelope that Gson fills with a payload, a success flag and an optional error message
 * and code. mapError() returns null on success and builds an ErrorModel otherwise.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.base

import errors.ErrorModel

import com.google.gson.annotations.SerializedName

data class ResponseWrapper<T>(
    @SerializedName("data") val data: T,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("errorCode") val errorCode: String?
) : ApiResponseBaseWrapper {
    override fun mapError(): ErrorModel? {
        // Only success == false yields an ErrorModel, even if both error fields are null.
        return if (!success) {
            ErrorModel().apply {
                // Null or empty strings are skipped, so ErrorModel keeps its own message and code
                // values.
                if (!errorMessage.isNullOrEmpty()) message = errorMessage
                if (!errorCode.isNullOrEmpty()) code = errorCode
            }
        } else null
    }
}
