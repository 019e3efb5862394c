/*
 * Holds relation data as Gson reads it from snake_case JSON keys; it has no map() and no behaviour
 * of its own.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor, which Gson
 * can use so that keys missing from the JSON keep these empty-string or zero values.
 */
data class RelationDataResponse(
    @SerializedName("caixabank_employee_id")
    val caixabankEmployeeId: String = "",
    @SerializedName("caixabank_office")
    val caixabankOffice: Long = 0,
    @SerializedName("caixabank_company_name")
    val caixabankCompanyName: String = "",
    @SerializedName("relative_nif")
    val relativeNif: String = "",
    @SerializedName("caixabank_company")
    val caixabankCompany: Long = 0,
    @SerializedName("caixabank_center")
    val caixabankCenter: String = "",
    @SerializedName("caixabank_entidad_colaboradora")
    val caixabankEntidadColaboradora: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("relative_name")
    val relativeName: String = ""
)
