package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import json.JsonKey

/**
 * Every field has a default, so AddressRequest() builds with no arguments. Id fields default to
 * -1L, and each name string is a separate field beside its id.
 */
data class AddressRequest(
    @field:JsonKey("zipcode")
    val zipCode: String = "",

    @field:JsonKey("number")
    val number: String = "",

    @field:JsonKey("country")
    val country: Long = -1L,

    @field:JsonKey("streetTypeName")
    val streetTypeName: String = "",

    @field:JsonKey("streetName")
    val streetName: String = "",

    @field:JsonKey("streetType")
    val streetType: Long = -1L,

    @field:JsonKey("cityName")
    val cityName: String = "",

    @field:JsonKey("province")
    val province: Long = -1L,

    @field:JsonKey("city")
    val city: Long = -1L,

    @field:JsonKey("countryName")
    val countryName: String = "",

    @field:JsonKey("provinceName")
    val provinceName: String = "",

    @field:JsonKey("floor")
    val floor: String = ""
)
