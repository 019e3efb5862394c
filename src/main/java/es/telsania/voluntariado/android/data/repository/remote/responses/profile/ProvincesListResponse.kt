/*
 * Maps the server's "provincias" array into an AddressResponse whose provincesList holds each item
 * converted by its own map(), in server order.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse
import models.AddressResponse

data class ProvincesListResponse(
    @SerializedName("provincias")
    val provincesList: List<IdItemDataResponse>,
) : ApiResponseBase<AddressResponse> {

    override fun map(): AddressResponse {

        // An empty array gives an empty provincesList.
        return AddressResponse(
            provincesList = provincesList.map { it.map() },
        )
    }

}
