/*
 * Gson request body pairing a token with a zip code, which is sent under the JSON key
 * codigoPostal.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class ValidatePostalCodeRequest(
    @SerializedName("token") val token: String,
    @SerializedName("codigoPostal") val zipCode: String
)
