package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so AddressRequest() builds with no arguments. Id fields default to
 * -1L, and each name string is a separate field beside its id.
 */
data class AddressRequest(
    @SerializedName("zipcode")
    val zipCode: String = "",

    @SerializedName("number")
    val number: String = "",

    @SerializedName("country")
    val country: Long = -1L,

    @SerializedName("streetTypeName")
    val streetTypeName: String = "",

    @SerializedName("streetName")
    val streetName: String = "",

    @SerializedName("streetType")
    val streetType: Long = -1L,

    @SerializedName("cityName")
    val cityName: String = "",

    @SerializedName("province")
    val province: Long = -1L,

    @SerializedName("city")
    val city: Long = -1L,

    @SerializedName("countryName")
    val countryName: String = "",

    @SerializedName("provinceName")
    val provinceName: String = "",

    @SerializedName("floor")
    val floor: String = ""
)
