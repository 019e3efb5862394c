/*
 * Gson request body describing a relation, where every field defaults to an empty string or zero,
 * so callers set only what they know.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

/**
 * Gson still writes fields left at their defaults, so unset ones reach the server as empty strings
 * or 0 and are not dropped.
 */
data class RelationRequest(
    @SerializedName("caixabank_employee_id")
    val caixabankEmployeeId: String = "",
    @SerializedName("caixabank_office")
    val caixabankOffice: Long = 0,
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
    val relativeName: String = "",

)
