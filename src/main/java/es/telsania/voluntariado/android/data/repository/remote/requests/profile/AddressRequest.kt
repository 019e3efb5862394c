/*
 * An address for Gson that gives country, province, city and street type both as a Long id and as
 * a separate name string.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so AddressRequest() builds a blank address with empty strings and -1L
 * ids, and Gson writes those ids as -1. The Kotlin zipCode goes out as zipcode, and number and
 * floor are strings, not numbers.
 */
data class AddressRequest(
    @field:SerializedName("zipcode")
    val zipCode: String = "",

    @field:SerializedName("number")
    val number: String = "",

    @field:SerializedName("country")
    val country: Long = -1L,

    @field:SerializedName("streetTypeName")
    val streetTypeName: String = "",

    @field:SerializedName("streetName")
    val streetName: String = "",

    @field:SerializedName("streetType")
    val streetType: Long = -1L,

    @field:SerializedName("cityName")
    val cityName: String = "",

    @field:SerializedName("province")
    val province: Long = -1L,

    @field:SerializedName("city")
    val city: Long = -1L,

    @field:SerializedName("countryName")
    val countryName: String = "",

    @field:SerializedName("provinceName")
    val provinceName: String = "",

    @field:SerializedName("floor")
    val floor: String = ""
)
