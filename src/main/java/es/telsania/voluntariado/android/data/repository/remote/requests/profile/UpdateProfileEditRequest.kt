/*
 * Holds the profile fields that Gson turns into a JSON object, with each @SerializedName fixing
 * the exact key. The keys mix snake_case, such as birth_date and surname_1, with camelCase, such
 * as disponibilityMorning and aceptaAcuerdo, so renaming a Kotlin property leaves the JSON
 * unchanged, but editing an annotation string changes the wire format.
 */
package es.telsania.voluntariado.android.data.repository.remote.requests.profile

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a caller can build an instance with
 * named arguments for only the fields it has and fill in the rest later. The three disponibility
 * lists hold Booleans, while areas, groups and the other lists hold Long values.
 */
data class UpdateProfileEditRequest(
    @SerializedName("gender") var gender: Long? = null,
    @SerializedName("disponibilityMidday") var disponibilityMidday: List<Boolean>? = null,
    @SerializedName("birth_date") var birthDate: Long? = null,
    @SerializedName("nif") var nif: String? = null,
    @SerializedName("areas") var areas: List<Long>? = null,
    @SerializedName("relation") var relation: RelationRequest? = null,
    @SerializedName("polo_size") var poloSize: Long? = null,
    @SerializedName("disponibilityAfternoon") var disponibilityAfternoon: List<Boolean>? = null,
    @SerializedName("disponibilityMorning") var disponibilityMorning: List<Boolean>? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("contact_language") var contactLanguage: String? = null,
    @SerializedName("surname_1") var surname1: String? = null,
    @SerializedName("surname_2") var surname2: String? = null,
    @SerializedName("address") var address: AddressRequest? = null,
    @SerializedName("compromises") var compromises: List<Long>? = null,
    @SerializedName("groups") var groups: List<Long>? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("experience_description") var experienceDescription: String? = null,
    @SerializedName("previous_experience") var previousExperience: Boolean? = null,
    @SerializedName("competences") var competences: List<Long>? = null,
    @SerializedName("territories") var territories: List<Long>? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("hobbies") var hobbies: List<Long>? = null,
    @SerializedName("phone_alt") var phoneAlt: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("know") var know: List<Long>? = null,
    @SerializedName("territory") var territory: Long? = null,
    @SerializedName("aceptaAcuerdo") var aceptaAcuerdo: Boolean? = null
)
