/*
 * Holds a profile as decoded from JSON and turns it into the app's ProfileModel. Each property is
 * bound to its JSON key through Gson's SerializedName, so keys such as disponibilityMorning or
 * surname_1 land under English property names. Nested response types for gender, relation, address
 * and territories are read as they stand. map is the one step that builds the model from them: it
 * picks a main territory, then copies the remaining values in the constructor's order.
 */
package es.telsania.voluntariado.android.data.repository.remote.responses.profile

import app.model.NamedId
import com.google.gson.annotations.SerializedName
import es.telsania.voluntariado.android.data.repository.remote.responses.base.ApiResponseBase
import es.telsania.voluntariado.android.data.repository.remote.responses.base.IdItemDataResponse
import models.ProfileModel

/**
 * Parsing depends on the SerializedName keys, not on the property names. Renaming a property
 * leaves parsing unchanged, while editing a key stops that field from being filled.
 */
data class ProfileDataResponse(
    @SerializedName("gender")
    val gender: IdItemDataResponse,
    @SerializedName("disponibilityMidday")
    val availabilityMidday: List<Boolean?>,
    @SerializedName("birth_date")
    val birthDate: Long,
    @SerializedName("nif")
    val nif: String,
    @SerializedName("areas")
    val areas: List<IdItemDataResponse>,
    @SerializedName("groups")
    val groups: List<IdItemDataResponse>,
    @SerializedName("relation")
    val relation: RelationDataResponse,
    @SerializedName("polo_size")
    val poloSize: IdItemDataResponse,
    @SerializedName("disponibilityAfternoon")
    val availabilityAfternoon: List<Boolean?>,
    @SerializedName("disponibilityMorning")
    val availabilityMorning: List<Boolean?>,
    @SerializedName("email")
    val email: String,
    @SerializedName("contact_language")
    val contactLanguage: String,
    @SerializedName("surname_2")
    val secondSurname: String,
    @SerializedName("surname_1")
    val firstSurname: String,
    @SerializedName("address")
    val address: AddressDataResponse,
    @SerializedName("compromises")
    val compromises: List<IdItemDataResponse>,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("experience_description")
    val experienceDescription: String,
    @SerializedName("previous_experience")
    val previousExperience: Boolean,
    @SerializedName("competences")
    val competences: List<IdItemDataResponse>,
    @SerializedName("location")
    val location: LocationDataResponse,
    @SerializedName("territories")
    val territories: List<TerritoryResponse>,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("hobbies")
    val hobbies: List<IdItemDataResponse>,
    @SerializedName("phone_alt")
    val phoneAlt: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("know")
    val know: List<IdItemDataResponse>
) : ApiResponseBase<ProfileModel?> {
    // Returns a non-null ProfileModel, which narrows the nullable type declared by
    // ApiResponseBase. It first scans the territories for the main one, then passes every other
    // value by position into the constructor, so two neighbouring arguments of the same type can
    // be swapped without any compile error.
    override fun map(): ProfileModel {
        // The last territory flagged as main is used.
        var mainTerritory: NamedId? = null
        // For example, with territories A (main), B and C (main), the loop sets A and then
        // overwrites it with C, since it never breaks. With no territory flagged, mainTerritory
        // stays null and is passed on as null.
        for (territory in territories) {
            if (territory.isMainTerritory) {
                // A missing territory name becomes an empty string, while the id is kept as it is.
                mainTerritory = NamedId(territory.name.orEmpty(), territory.id)
            }
        }
        // Most list fields keep only their ids and drop the names, while gender and polo size are
        // mapped in full. Territories are mapped in full and also reduced to the main one.
        // Availability lists pass through as received, null entries included.
        // The arguments go by position, in the order of ProfileModel's Java constructor; the last
        // two are its masks of defaulted arguments, 0 = none.
        return ProfileModel(
            avatar,
            name,
            firstSurname,
            secondSurname,
            birthDate,
            nif,
            gender.map(),
            NamedId(relation.name, relation.id),
            NamedId(relation.caixabankCompanyName, relation.caixabankCompany),
            relation.caixabankCenter,
            relation.relativeName,
            relation.relativeNif,
            relation.caixabankEmployeeId,
            relation.caixabankOffice,
            relation.caixabankEntidadColaboradora,
            poloSize.map(),
            email,
            phone,
            phoneAlt,
            NamedId(address.countryName, address.country.toLong()),
            address.zipCode,
            NamedId(address.provinceName, address.province),
            NamedId(address.cityName, address.city),
            NamedId(address.streetTypeName, address.streetType),
            address.streetName,
            address.number,
            address.floor,
            territories.map { it.map() },
            experienceDescription,
            contactLanguage,
            previousExperience,
            availabilityMidday,
            availabilityAfternoon,
            availabilityMorning,
            areas.map { area -> area.id },
            competences.map { competence -> competence.id },
            compromises.map { it.id },
            mainTerritory,
            know.map { it.id },
            groups.map { it.id },
            hobbies.map { hobby -> hobby.id },
            0,
            0,
        )
    }
}
