/*
 * Name and id pair read by Gson, which map() turns into a NamedId by passing the name first and
 * the id second.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.base

import app.model.NamedId

import com.google.gson.annotations.SerializedName

data class IdItemDataResponse(
    @SerializedName("name") val name: String = "",
    @SerializedName("id") val id: Long = -1
) : ApiResponseBase<NamedId> {
    override fun map(): NamedId {
        return NamedId(name, id)
    }
}
