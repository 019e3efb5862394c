/*
 * Wraps the postal-code check reply, whose codigoPostalValido flag becomes the mapped Boolean
 * result.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

/*
Response of VerifyPostalCodeResponse from profile rest api.
 */
data class VerifyPostalCodeResponse(
    @SerializedName("codigoPostalValido") val validPostalCode: Boolean
) : ApiResponseBase<Boolean> {
    /**
     * True only when the server marked the postal code valid.
     */
    override fun map(): Boolean = validPostalCode
}
