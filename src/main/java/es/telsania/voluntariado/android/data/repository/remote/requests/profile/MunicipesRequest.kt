/*
 * Pairs a token with a province id, which here is a String, serialized by Gson under provinciaId.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

data class MunicipesRequest(
    @field:SerializedName("token")
    val token: String,
    @field:SerializedName("provinciaId")
    val provinceId: String
)
