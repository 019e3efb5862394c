package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import json.JsonKey

/**
 * provinceId is a String here, sent under the JSON key "provinciaId".
 */
data class MunicipesRequest(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("provinciaId")
    val provinceId: String
)
