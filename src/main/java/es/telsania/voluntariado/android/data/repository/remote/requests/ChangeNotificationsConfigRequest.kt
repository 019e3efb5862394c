package es.telsania.voluntariado.android.data.repository.remote.requests

import json.JsonKey

/**
 * The email and push flags are always sent together in one request.
 */
data class ChangeNotificationsConfigRequest(
    @field:JsonKey("token")
    val token: String,
    @field:JsonKey("email")
    val email: Boolean,
    @field:JsonKey("push")
    val push: Boolean,
)
