/*
 * Pairs a token with a zip code string, which Gson serializes under the key codigoPostal.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class MunicipesRequestZipCode(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("codigoPostal")
    val zipCode: String
)
