/*
 * Holds the email and push flags from a configuration reply, and map() copies them in that order
 * into a ConfigurationModel.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.configuration

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

import settings.ConfigurationModel

data class ConfigurationResponse(
    @SerializedName("email") val email: Boolean,
    @SerializedName("push") val push: Boolean
) : ApiResponseBase<ConfigurationModel> {
    override fun map(): ConfigurationModel {
        // Both arguments are Boolean, so swapping them would still compile but exchange the two
        // settings.
        return ConfigurationModel(email, push)
    }
}
