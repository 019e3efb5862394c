package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse
import models.ProfileExtraDataModel

/**
 * Each list is mapped element by element in server order. The singular JSON key "streetType" feeds
 * the model's streetType. An empty list maps to an empty list.
 */
data class ProfileExtraDataResponse(
    @SerializedName("caixabankCompanies")
    val caixabankCompanies: List<IdItemDataResponse>,
    @SerializedName("sizes")
    val sizes: List<IdItemDataResponse>,
    @SerializedName("genres")
    val genres: List<IdItemDataResponse>,
    @SerializedName("relations")
    val relations: List<IdItemDataResponse>,
    @SerializedName("streetType")
    val streetType: List<IdItemDataResponse>
) : ApiResponseBase<ProfileExtraDataModel> {

    override fun map(): ProfileExtraDataModel {
        // By position, in the order of the Java constructor: companies, poloSize, genres, relations,
        // streetType.
        return ProfileExtraDataModel(
            caixabankCompanies.map { it.map() },
            sizes.map { it.map() },
            genres.map { it.map() },
            relations.map { it.map() },
            streetType.map { it.map() }
        )
    }

}
