/*
 * Wraps the municipality list read from the "municipios" key. map() converts each
 * IdItemDataResponse with its own map(), keeping list order, so an empty list gives an empty
 * MunicipesListModel.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse

import models.MunicipesListModel

data class MunicipesListResponse (
    @SerializedName("municipios")
    val municipesList: List<IdItemDataResponse>
) : ApiResponseBase<MunicipesListModel> {
    override fun map(): MunicipesListModel = MunicipesListModel(municipesList.map { it.map() })
}
