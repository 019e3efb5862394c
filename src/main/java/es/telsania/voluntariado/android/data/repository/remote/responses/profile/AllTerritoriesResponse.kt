/*
 * Converts the territory lists from the response into an AllTerritoriesModel, keeping the user's
 * own territories apart from the others. map() turns each TerritoryResponse into a Territory.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import territories.Territory

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase

import models.AllTerritoriesModel

data class AllTerritoriesResponse (
    @SerializedName("myTerritories")
    val myTerritories: List<TerritoryResponse> = listOf(),
    @SerializedName("otherTerritories")
    val otherTerritories: List<TerritoryResponse> = listOf()
): ApiResponseBase<AllTerritoriesModel> {
    override fun map(): AllTerritoriesModel {
        // Own territories pass true as the third argument and keep isMainTerritory from the
        // response. For both lists, ids go through toInt() and a null name becomes an empty
        // string.
        val myTerritoriesList = myTerritories.map {
            Territory(
                it.id.toInt(),
                it.name ?: "",
                true,
                it.isMainTerritory
            )
        }
        // Other territories leave the remaining flags at their defaults
        val otherTerritoriesList = otherTerritories.map {
            Territory(
                it.id.toInt(),
                it.name ?: ""
            )
        }
        return AllTerritoriesModel(myTerritoriesList, otherTerritoriesList)
    }
}
