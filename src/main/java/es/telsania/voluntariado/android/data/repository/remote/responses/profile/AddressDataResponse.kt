/*
 * Holds a profile address as Gson reads it from JSON. Each numeric id (country, province, city,
 * street type) sits next to its display name, along with zip code, number and floor.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. JSON keys that are
 * missing then stay as empty strings or -1 ids.
 */
data class AddressDataResponse(
    @SerializedName("zipcode")
    val zipCode: String = "",
    @SerializedName("number")
    val number: String = "",
    @SerializedName("country")
    val country: Int = -1,
    @SerializedName("streetTypeName")
    val streetTypeName: String = "",
    @SerializedName("streetName")
    val streetName: String = "",
    @SerializedName("streetType")
    val streetType: Long = -1,
    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("province")
    val province: Long = -1,
    @SerializedName("city")
    val city: Long = -1,
    @SerializedName("countryName")
    val countryName: String = "",
    @SerializedName("provinceName")
    val provinceName: String = "",
    @SerializedName("floor")
    val floor: String = "",
)
