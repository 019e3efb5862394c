/*
 * Wraps the country list read from the "paises" key. map() converts each IdItemDataResponse with
 * its own map(), keeping list order, and an empty list gives an empty CountryListModel.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse

import models.CountryListModel

data class CountryListResponse (
    @SerializedName("paises")
    val countryList: List<IdItemDataResponse>,
) : ApiResponseBase<CountryListModel> {
    override fun map(): CountryListModel = CountryListModel(countryList.map { it.map() })
}
