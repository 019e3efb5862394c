/*
 * Pairs a province and a municipality for one location, each as an id item read from the
 * "province" and "municipality" keys.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse

data class LocationDataResponse(
    @SerializedName("province")
    val province: IdItemDataResponse,
    @SerializedName("municipality")
    val municipality: IdItemDataResponse
)
