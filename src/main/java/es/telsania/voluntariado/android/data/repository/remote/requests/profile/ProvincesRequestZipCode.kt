/*
 * Gson request body pairing a token with a postal code, which is sent as codigoPostal.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class ProvincesRequestZipCode(
    @SerializedName("token")
    val token: String,
    @SerializedName("codigoPostal")
    val zipCode: String
)
