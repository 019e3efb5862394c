package es.telsania.voluntariado.android.data.repository.remote.responses.configuration

import serialization.JsonField

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

import settings.ConfigurationModel

data class ConfigurationResponse(
    @JsonField("email") val email: Boolean,
    @JsonField("push") val push: Boolean
) : ApiResponseBase<ConfigurationModel> {
    /**
     * Passes email then push by position, so their order must match ConfigurationModel's
     * constructor parameters.
     */
    override fun map(): ConfigurationModel {
        return ConfigurationModel(email, push)
    }
}
