/*
 * Turns a territory JSON object into the app's Territory model, keeping only id, name and the
 * main-territory flag; color and abbreviation are read but not passed on.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import territories.Territory
import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

data class TerritoryResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("color")
    val color: String = "",
    @SerializedName("isMainTerritory")
    var isMainTerritory: Boolean = false,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("abbreviation")
    val abbreviation: String = "",
):ApiResponseBase<Territory>{
    override fun map(): Territory {
        // A JSON null name falls back to the literal "Unknow", and the Long id is narrowed with
        // toInt().
        return Territory(id.toInt(),name ?: "Unknow",isMainTerritory = isMainTerritory)
    }

}
