package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import json.JsonKey

/**
 * Zip code variant of MunicipesRequest; the zip code is sent as "codigoPostal".
 */
data class MunicipesRequestZipCode(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("codigoPostal")
    val zipCode: String
)
