package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import serialization.JsonField

/**
 * Sent as JSON; the wire name for zipCode is "codigoPostal".
 */
data class ValidatePostalCodeRequest(
    @JsonField("token") val token: String,
    @JsonField("codigoPostal") val zipCode: String
)
