/*
 * Gson request body pairing a token with a country id, which is sent as paisId.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class ProvincesRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("paisId")
    val countryId: String
)
