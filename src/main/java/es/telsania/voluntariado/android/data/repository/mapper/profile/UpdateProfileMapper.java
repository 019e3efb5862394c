/*
 * Builds the request body for a profile update by reading a ProfileModel and filling a fresh
 * UpdateProfileEditRequest. Plain fields are copied straight across, so a null in the model stays
 * null in the request. Nested blocks get defaults instead: optional selections become null ids,
 * the relation block uses empty strings and zero, and the address block and the single territory
 * use empty strings and -1. The model is only read, never changed.
 */
package es.telsania.voluntariado.android.data.repository.mapper.profile;

import kotlin.collections.CollectionsKt;

import app.model.NamedId;

import es.telsania.voluntariado.android.data.repository.mapper.BaseMapper;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.AddressRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.RelationRequest;
import es.telsania.voluntariado.android.data.repository.remote.requests.profile.UpdateProfileEditRequest;

import java.util.ArrayList;

import models.ProfileModel;

import territories.Territory;

public final class UpdateProfileMapper implements BaseMapper<UpdateProfileEditRequest, ProfileModel> {

    @Override
    public UpdateProfileEditRequest toRquest(ProfileModel model) {
        UpdateProfileEditRequest request = new UpdateProfileEditRequest();

        // A missing gender selection is sent as a null id rather than a default number, unlike the
        // relation and address ids below.
        NamedId selectedGender = model.selectedGender;
        request.setGender(selectedGender != null ? Long.valueOf(selectedGender.id) : null);
        request.setBirthDate(model.birthDate);
        // The model's dni field is what fills the request's nif.
        request.setNif(model.dni);

        String employeeId = model.employeeId;
        Long caixabankOffice = model.companyOffice;
        String relativeNif = model.relativeNif;
        NamedId selectedCompany = model.selectedCompany;
        String caixabankCenter = model.companyCenter;
        Integer entidadColaboradora = model.companyEntidadColaboradora;
        NamedId selectedRelation = model.selectedRelation;
        String relativeName = model.relativeName;
        // Arguments are positional, so their order must match RelationRequest's constructor. Each
        // null becomes "" for text or 0 for numbers. The relation name also falls back to "" when
        // the selection exists but its name is null.
        request.setRelation(new RelationRequest(
                employeeId != null ? employeeId : "",
                caixabankOffice != null ? caixabankOffice.longValue() : 0L,
                relativeNif != null ? relativeNif : "",
                selectedCompany != null ? selectedCompany.id : 0L,
                caixabankCenter != null ? caixabankCenter : "",
                entidadColaboradora != null ? entidadColaboradora.intValue() : 0,
                selectedRelation != null && selectedRelation.name != null ? selectedRelation.name : "",
                selectedRelation != null ? selectedRelation.id : 0L,
                relativeName != null ? relativeName : ""));
        // Polo size follows the gender rule: no selection gives a null id.
        NamedId selectedPoloSize = model.selectedPoloSize;
        request.setPoloSize(selectedPoloSize != null ? Long.valueOf(selectedPoloSize.id) : null);
        request.setEmail(model.email);
        request.setContactLanguage(model.contactLanguage);
        // firstSurname and secondSurname map to surname1 and surname2.
        request.setSurname1(model.firstSurname);
        request.setSurname2(model.secondSurname);

        String addressZipCode = model.addressZipCode;
        String addressNumber = model.addressNumber;
        NamedId addressCountry = model.addressCountry;
        NamedId addressStreetTypeSelected = model.addressStreetTypeSelected;
        String addressStreetName = model.addressStreetName;
        NamedId addressMunicipality = model.addressMunicipality;
        NamedId addressProvince = model.addressProvince;
        String addressFloor = model.addressFloor;
        // Missing address selections become -1 ids and "" names, not the 0 used in the relation
        // block. Names and ids of the same selection are split across non-adjacent positions, so
        // any change must follow AddressRequest's constructor order exactly.
        request.setAddress(new AddressRequest(
                addressZipCode != null ? addressZipCode : "",
                addressNumber != null ? addressNumber : "",
                addressCountry != null ? addressCountry.id : -1L,
                addressStreetTypeSelected != null && addressStreetTypeSelected.name != null
                        ? addressStreetTypeSelected.name : "",
                addressStreetName != null ? addressStreetName : "",
                addressStreetTypeSelected != null ? addressStreetTypeSelected.id : -1L,
                addressMunicipality != null && addressMunicipality.name != null ? addressMunicipality.name : "",
                addressProvince != null ? addressProvince.id : -1L,
                addressMunicipality != null ? addressMunicipality.id : -1L,
                addressCountry != null && addressCountry.name != null ? addressCountry.name : "",
                addressProvince != null && addressProvince.name != null ? addressProvince.name : "",
                addressFloor != null ? addressFloor : ""));
        request.setAvatar(model.avatar);

        // The territory list keeps one entry per input item, so its size and order match the
        // model. A null list stays null instead of becoming empty.
        Iterable<Territory> territoryList = model.territories;
        ArrayList<Long> territoryIds;
        if (territoryList != null) {
            // The capacity is the collection's size when the iterable is a Collection, otherwise
            // 10. It only presizes the list.
            territoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(territoryList, 10));
            for (Territory item : territoryList) {
                Integer id;
                // A null item or a null id adds a null entry instead of being skipped. For
                // example, [Territory(id=3), null] becomes [3L, null]. Integer ids are widened to
                // Long.
                if (item != null && (id = item.id) != null) {
                    territoryIds.add(Long.valueOf(id.intValue()));
                } else {
                    territoryIds.add(null);
                }
            }
        } else {
            territoryIds = null;
        }
        request.setTerritories(territoryIds);
        request.setExperienceDescription(model.experienceDescription);
        request.setPhone(model.phone);
        request.setPhoneAlt(model.phoneAlt);
        request.setName(model.name);
        // acceptConditions fills the request's aceptaAcuerdo.
        request.setAceptaAcuerdo(model.acceptConditions);
        request.setPreviousExperience(model.previousExperience);

        request.setDisponibilityMidday(model.disponibilityMidday);
        request.setDisponibilityAfternoon(model.disponibilityAfternoon);
        request.setDisponibilityMorning(model.disponibilityMorning);
        request.setAreas(model.areas);
        request.setCompetences(model.competences);
        request.setCompromises(model.compromises);
        NamedId selectedTerritory = model.territory;
        // Unlike gender and polo size, a missing territory selection is sent as -1 rather than
        // null.
        request.setTerritory(selectedTerritory != null ? Long.valueOf(selectedTerritory.id) : Long.valueOf(-1L));
        request.setKnow(model.know);
        request.setGroups(model.groups);
        request.setHobbies(model.hobbies);

        return request;
    }

    @Override
    public ProfileModel fromResponse(UpdateProfileEditRequest entity) {
        return null;
    }
}
