package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse
import models.ProfileExtraDataModel

/**
 * Each list is mapped element by element in server order. The singular JSON key "streetType" feeds
 * the model's plural streetTypes. An empty list maps to an empty list.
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

        return ProfileExtraDataModel(
            caixabankCompanies = caixabankCompanies.map { it.map() },
            sizes = sizes.map { it.map() },
            genres = genres.map { it.map() },
            relations = relations.map { it.map() },
            streetTypes = streetType.map { it.map() }
        )
    }

}
