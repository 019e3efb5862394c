/*
 * Mutable record of profile data: identity, contact and address values, selected options,
 * availability lists and id lists, plus attached lookup lists. One constructor takes 41 values
 * together with two bit masks that null out chosen arguments, and the no-argument form nulls them
 * all. acceptConditions and the lookup lists are not constructor arguments and are assigned
 * afterward. equals and hashCode cover every field in one shared order, so reassigning a non-final
 * field changes the hash of an object already stored in a hash-based collection and strands it
 * there.
 */
package models;

import app.model.NamedId;
import kotlin.jvm.internal.Intrinsics;
import territories.Territory;

import java.util.List;

public final class ProfileModel {
    /**
     * Non-final fields like this one can be reassigned after construction; each such change alters
     * equals and hashCode results.
     */
    public String avatar;
    public String name;
    public String firstSurname;
    public String secondSurname;
    /**
     * Boxed so that absence is null rather than 0; equality compares the numeric value, not the
     * box identity.
     */
    public Long birthDate;
    public String dni;
    /**
     * NamedId selections are compared and hashed through NamedId's own equals and hashCode.
     */
    public NamedId selectedGender;
    public NamedId selectedRelation;
    public NamedId selectedCompany;
    public String companyCenter;
    /**
     * Final: written only by the constructor, so a different value needs a new instance rather
     * than an update in place.
     */
    public final String relativeName;
    public final String relativeNif;
    public String employeeId;
    /**
     * Boxed Long, while the field below is a boxed Integer; each is compared only with the same
     * field of the other object.
     */
    public Long companyOffice;
    public Integer companyEntidadColaboradora;
    public NamedId selectedPoloSize;
    public String email;
    public String phone;
    public String phoneAlt;
    public NamedId addressCountry;
    public String addressZipCode;
    public NamedId addressProvince;
    public NamedId addressMunicipality;
    public NamedId addressStreetTypeSelected;
    public String addressStreetName;
    public String addressNumber;
    public String addressFloor;
    /**
     * A list of territories, separate from the single territory selection further down; both take
     * part in equality.
     */
    public List<Territory> territories;
    /**
     * This field and the next two are final, so they keep whatever the constructor stored.
     */
    public final String experienceDescription;
    public final String contactLanguage;
    public final Boolean previousExperience;
    /**
     * Not a constructor parameter, so every new instance starts with null here; it must be
     * assigned afterward and still counts in equals and hashCode.
     */
    public Boolean acceptConditions;
    /**
     * Each availability list compares by List.equals, so length and element order matter, and null
     * differs from an empty list.
     */
    public final List<Boolean> disponibilityMidday;
    public final List<Boolean> disponibilityAfternoon;
    public final List<Boolean> disponibilityMorning;
    /**
     * Id lists compare element by element in order: [1, 2] and [2, 1] are unequal.
     */
    public final List<Long> areas;
    public final List<Long> competences;
    public final List<Long> compromises;
    public final NamedId territory;
    public final List<Long> know;
    public final List<Long> groups;
    public final List<Long> hobbies;
    /**
     * This field and the four below are never set by a constructor and start null; they are public
     * and mutable and are part of equals and hashCode.
     */
    public List<DocumentTypeModel> documentTypeList;
    public CountryListModel countryListModel;
    /**
     * Its contribution to equality and hashing comes from AddressResponse's own equals and
     * hashCode.
     */
    public AddressResponse provincesListModel;
    public MunicipesListModel municipesListModel;
    public ProfileExtraDataModel extraData;

    @Override
    public final String toString() {
        // Prints every field in declaration order; a few labels differ from their field names, so
        // log searches must use the printed label.
        return "ProfileModel(avatar=" + avatar + ", name=" + name + ", firstSurname=" + firstSurname + ", secondSurname=" + secondSurname + ", birthDate=" + birthDate + ", dni=" + dni + ", selectedGender=" + selectedGender + ", selectedRelation=" + selectedRelation + ", selectedCompany=" + selectedCompany + ", contosoCenter=" + companyCenter + ", relativeName=" + relativeName + ", relativeNif=" + relativeNif + ", employeeId=" + employeeId + ", contosoOffice=" + companyOffice + ", contosoEntidadColaboradora=" + companyEntidadColaboradora + ", selectedPoloSize=" + selectedPoloSize + ", email=" + email + ", phone=" + phone + ", phoneAlt=" + phoneAlt + ", addressCountry=" + addressCountry + ", addressZipCode=" + addressZipCode + ", addressProvince=" + addressProvince + ", addressMunicipality=" + addressMunicipality + ", addressStreetTypeSelected=" + addressStreetTypeSelected + ", addressStreetName=" + addressStreetName + ", addressNumber=" + addressNumber + ", addressFloor=" + addressFloor + ", territories=" + territories + ", experienceDescription=" + experienceDescription + ", contactLanguage=" + contactLanguage + ", previousExperience=" + previousExperience + ", acceptConditions=" + acceptConditions + ", disponibilityMidday=" + disponibilityMidday + ", disponibilityAfternoon=" + disponibilityAfternoon + ", disponibilityMorning=" + disponibilityMorning + ", areas=" + areas + ", competences=" + competences + ", compromises=" + compromises + ", territory=" + territory + ", know=" + know + ", groups=" + groups + ", hobbies=" + hobbies + ", documentTypeList=" + documentTypeList + ", countryListModel=" + countryListModel + ", provincesListModel=" + provincesListModel + ", municipesListModel=" + municipesListModel + ", extraData=" + extraData + ")";
    }

    /**
     * Each set bit of {@code defaultsMask} (first 31 arguments) or {@code moreDefaultsMask} (the remaining
     * arguments) replaces the matching argument with null.
     */
    public ProfileModel(String avatar, String name, String firstSurname, String secondSurname, Long birthDate, String dni, NamedId selectedGender, NamedId selectedRelation, NamedId selectedCompany, String companyCenter, String relativeName, String relativeNif, String employeeId, Long companyOffice, Integer companyEntidadColaboradora, NamedId selectedPoloSize, String email, String phone, String phoneAlt, NamedId addressCountry, String addressZipCode, NamedId addressProvince, NamedId addressMunicipality, NamedId addressStreetTypeSelected, String addressStreetName, String addressNumber, String addressFloor, List<Territory> territories, String experienceDescription, String contactLanguage, Boolean previousExperience, List<Boolean> disponibilityMidday, List<Boolean> disponibilityAfternoon, List<Boolean> disponibilityMorning, List<Long> areas, List<Long> competences, List<Long> compromises, NamedId territory, List<Long> know, List<Long> groups, List<Long> hobbies, int defaultsMask, int moreDefaultsMask) {
        // Bit k of defaultsMask governs the k-th argument: avatar is bit 0 (1) and
        // previousExperience bit 30 (0x40000000). A mask of 6 nulls name and firstSurname and
        // keeps avatar.
        this.avatar = (defaultsMask & 1) != 0 ? null : avatar;
        this.name = (defaultsMask & 2) != 0 ? null : name;
        this.firstSurname = (defaultsMask & 4) != 0 ? null : firstSurname;
        this.secondSurname = (defaultsMask & 8) != 0 ? null : secondSurname;
        this.birthDate = (defaultsMask & 0x10) != 0 ? null : birthDate;
        this.dni = (defaultsMask & 0x20) != 0 ? null : dni;
        this.selectedGender = (defaultsMask & 0x40) != 0 ? null : selectedGender;
        this.selectedRelation = (defaultsMask & 0x80) != 0 ? null : selectedRelation;
        this.selectedCompany = (defaultsMask & 0x100) != 0 ? null : selectedCompany;
        this.companyCenter = (defaultsMask & 0x200) != 0 ? null : companyCenter;
        // Final fields receive their only write here.
        this.relativeName = (defaultsMask & 0x400) != 0 ? null : relativeName;
        this.relativeNif = (defaultsMask & 0x800) != 0 ? null : relativeNif;
        this.employeeId = (defaultsMask & 0x1000) != 0 ? null : employeeId;
        this.companyOffice = (defaultsMask & 0x2000) != 0 ? null : companyOffice;
        this.companyEntidadColaboradora = (defaultsMask & 0x4000) != 0 ? null : companyEntidadColaboradora;
        this.selectedPoloSize = (defaultsMask & 0x8000) != 0 ? null : selectedPoloSize;
        this.email = (defaultsMask & 0x10000) != 0 ? null : email;
        this.phone = (defaultsMask & 0x20000) != 0 ? null : phone;
        this.phoneAlt = (defaultsMask & 0x40000) != 0 ? null : phoneAlt;
        this.addressCountry = (defaultsMask & 0x80000) != 0 ? null : addressCountry;
        this.addressZipCode = (defaultsMask & 0x100000) != 0 ? null : addressZipCode;
        this.addressProvince = (defaultsMask & 0x200000) != 0 ? null : addressProvince;
        this.addressMunicipality = (defaultsMask & 0x400000) != 0 ? null : addressMunicipality;
        this.addressStreetTypeSelected = (defaultsMask & 0x800000) != 0 ? null : addressStreetTypeSelected;
        this.addressStreetName = (defaultsMask & 0x1000000) != 0 ? null : addressStreetName;
        this.addressNumber = (defaultsMask & 0x2000000) != 0 ? null : addressNumber;
        this.addressFloor = (defaultsMask & 0x4000000) != 0 ? null : addressFloor;
        this.territories = (defaultsMask & 0x8000000) != 0 ? null : territories;
        this.experienceDescription = (defaultsMask & 0x10000000) != 0 ? null : experienceDescription;
        this.contactLanguage = (defaultsMask & 0x20000000) != 0 ? null : contactLanguage;
        // Bit 31 of defaultsMask is never read, so the first mask covers exactly these 31
        // arguments.
        this.previousExperience = (defaultsMask & 0x40000000) != 0 ? null : previousExperience;
        // The second mask restarts at bit 0: disponibilityMidday is bit 0 and hobbies bit 9
        // (0x200).
        this.disponibilityMidday = (moreDefaultsMask & 1) != 0 ? null : disponibilityMidday;
        this.disponibilityAfternoon = (moreDefaultsMask & 2) != 0 ? null : disponibilityAfternoon;
        this.disponibilityMorning = (moreDefaultsMask & 4) != 0 ? null : disponibilityMorning;
        this.areas = (moreDefaultsMask & 8) != 0 ? null : areas;
        this.competences = (moreDefaultsMask & 0x10) != 0 ? null : competences;
        this.compromises = (moreDefaultsMask & 0x20) != 0 ? null : compromises;
        this.territory = (moreDefaultsMask & 0x40) != 0 ? null : territory;
        this.know = (moreDefaultsMask & 0x80) != 0 ? null : know;
        this.groups = (moreDefaultsMask & 0x100) != 0 ? null : groups;
        // Last masked argument; acceptConditions and the five lookup fields are not touched, so
        // they keep their default of null.
        this.hobbies = (moreDefaultsMask & 0x200) != 0 ? null : hobbies;
    }

    public ProfileModel() {
        // Passes null for all 41 values and masks -1 and 32767; -1 sets every bit and 32767 sets
        // bits 0 to 14, which include the ten bits read from the second mask, so every field ends
        // up null.
        this(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, -1, 32767);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof ProfileModel)) return false;
        // Fields are compared one at a time in declaration order with Intrinsics.areEqual, which
        // counts two nulls as equal and otherwise calls equals; the first mismatch returns false.
        boolean sameAvatar = Intrinsics.areEqual(avatar, ((ProfileModel) other).avatar);
        if (!sameAvatar) return false;
        boolean sameName = Intrinsics.areEqual(name, ((ProfileModel) other).name);
        if (!sameName) return false;
        boolean sameFirstSurname = Intrinsics.areEqual(firstSurname, ((ProfileModel) other).firstSurname);
        if (!sameFirstSurname) return false;
        boolean sameSecondSurname = Intrinsics.areEqual(secondSurname, ((ProfileModel) other).secondSurname);
        if (!sameSecondSurname) return false;
        // Two separately boxed Longs holding the same number compare equal here.
        boolean sameBirthDate = Intrinsics.areEqual(birthDate, ((ProfileModel) other).birthDate);
        if (!sameBirthDate) return false;
        boolean sameDni = Intrinsics.areEqual(dni, ((ProfileModel) other).dni);
        if (!sameDni) return false;
        // Each NamedId comparison delegates to NamedId.equals.
        boolean sameGender = Intrinsics.areEqual(selectedGender, ((ProfileModel) other).selectedGender);
        if (!sameGender) return false;
        boolean sameRelation = Intrinsics.areEqual(selectedRelation, ((ProfileModel) other).selectedRelation);
        if (!sameRelation) return false;
        boolean sameCompany = Intrinsics.areEqual(selectedCompany, ((ProfileModel) other).selectedCompany);
        if (!sameCompany) return false;
        boolean sameCompanyCenter = Intrinsics.areEqual(companyCenter, ((ProfileModel) other).companyCenter);
        if (!sameCompanyCenter) return false;
        boolean sameRelativeName = Intrinsics.areEqual(relativeName, ((ProfileModel) other).relativeName);
        if (!sameRelativeName) return false;
        boolean sameRelativeNif = Intrinsics.areEqual(relativeNif, ((ProfileModel) other).relativeNif);
        if (!sameRelativeNif) return false;
        boolean sameEmployeeId = Intrinsics.areEqual(employeeId, ((ProfileModel) other).employeeId);
        if (!sameEmployeeId) return false;
        boolean sameCompanyOffice = Intrinsics.areEqual(companyOffice, ((ProfileModel) other).companyOffice);
        if (!sameCompanyOffice) return false;
        boolean sameEntidadColaboradora = Intrinsics.areEqual(companyEntidadColaboradora, ((ProfileModel) other).companyEntidadColaboradora);
        if (!sameEntidadColaboradora) return false;
        boolean samePoloSize = Intrinsics.areEqual(selectedPoloSize, ((ProfileModel) other).selectedPoloSize);
        if (!samePoloSize) return false;
        boolean sameEmail = Intrinsics.areEqual(email, ((ProfileModel) other).email);
        if (!sameEmail) return false;
        boolean samePhone = Intrinsics.areEqual(phone, ((ProfileModel) other).phone);
        if (!samePhone) return false;
        boolean samePhoneAlt = Intrinsics.areEqual(phoneAlt, ((ProfileModel) other).phoneAlt);
        if (!samePhoneAlt) return false;
        boolean sameCountry = Intrinsics.areEqual(addressCountry, ((ProfileModel) other).addressCountry);
        if (!sameCountry) return false;
        boolean sameZipCode = Intrinsics.areEqual(addressZipCode, ((ProfileModel) other).addressZipCode);
        if (!sameZipCode) return false;
        boolean sameProvince = Intrinsics.areEqual(addressProvince, ((ProfileModel) other).addressProvince);
        if (!sameProvince) return false;
        boolean sameMunicipality = Intrinsics.areEqual(addressMunicipality, ((ProfileModel) other).addressMunicipality);
        if (!sameMunicipality) return false;
        boolean sameStreetType = Intrinsics.areEqual(addressStreetTypeSelected, ((ProfileModel) other).addressStreetTypeSelected);
        if (!sameStreetType) return false;
        boolean sameStreetName = Intrinsics.areEqual(addressStreetName, ((ProfileModel) other).addressStreetName);
        if (!sameStreetName) return false;
        boolean sameNumber = Intrinsics.areEqual(addressNumber, ((ProfileModel) other).addressNumber);
        if (!sameNumber) return false;
        boolean sameFloor = Intrinsics.areEqual(addressFloor, ((ProfileModel) other).addressFloor);
        if (!sameFloor) return false;
        // List.equals walks both lists and calls Territory.equals on each pair of elements.
        boolean sameTerritories = Intrinsics.areEqual(territories, ((ProfileModel) other).territories);
        if (!sameTerritories) return false;
        boolean sameExperienceDescription = Intrinsics.areEqual(experienceDescription, ((ProfileModel) other).experienceDescription);
        if (!sameExperienceDescription) return false;
        boolean sameContactLanguage = Intrinsics.areEqual(contactLanguage, ((ProfileModel) other).contactLanguage);
        if (!sameContactLanguage) return false;
        boolean samePreviousExperience = Intrinsics.areEqual(previousExperience, ((ProfileModel) other).previousExperience);
        if (!samePreviousExperience) return false;
        // Included even though the constructor never sets it, so two instances built from the same
        // arguments differ once only one of them has it assigned.
        boolean sameAcceptConditions = Intrinsics.areEqual(acceptConditions, ((ProfileModel) other).acceptConditions);
        if (!sameAcceptConditions) return false;
        boolean sameMidday = Intrinsics.areEqual(disponibilityMidday, ((ProfileModel) other).disponibilityMidday);
        if (!sameMidday) return false;
        boolean sameAfternoon = Intrinsics.areEqual(disponibilityAfternoon, ((ProfileModel) other).disponibilityAfternoon);
        if (!sameAfternoon) return false;
        boolean sameMorning = Intrinsics.areEqual(disponibilityMorning, ((ProfileModel) other).disponibilityMorning);
        if (!sameMorning) return false;
        boolean sameAreas = Intrinsics.areEqual(areas, ((ProfileModel) other).areas);
        if (!sameAreas) return false;
        boolean sameCompetences = Intrinsics.areEqual(competences, ((ProfileModel) other).competences);
        if (!sameCompetences) return false;
        boolean sameCompromises = Intrinsics.areEqual(compromises, ((ProfileModel) other).compromises);
        if (!sameCompromises) return false;
        boolean sameTerritory = Intrinsics.areEqual(territory, ((ProfileModel) other).territory);
        if (!sameTerritory) return false;
        boolean sameKnow = Intrinsics.areEqual(know, ((ProfileModel) other).know);
        if (!sameKnow) return false;
        boolean sameGroups = Intrinsics.areEqual(groups, ((ProfileModel) other).groups);
        if (!sameGroups) return false;
        boolean sameHobbies = Intrinsics.areEqual(hobbies, ((ProfileModel) other).hobbies);
        if (!sameHobbies) return false;
        // Lookup lists are part of equality, so two profiles with the same personal data but
        // different loaded lookups are unequal.
        boolean sameDocumentTypes = Intrinsics.areEqual(documentTypeList, ((ProfileModel) other).documentTypeList);
        if (!sameDocumentTypes) return false;
        boolean sameCountries = Intrinsics.areEqual(countryListModel, ((ProfileModel) other).countryListModel);
        if (!sameCountries) return false;
        boolean sameProvinces = Intrinsics.areEqual(provincesListModel, ((ProfileModel) other).provincesListModel);
        if (!sameProvinces) return false;
        boolean sameMunicipes = Intrinsics.areEqual(municipesListModel, ((ProfileModel) other).municipesListModel);
        if (!sameMunicipes) return false;
        boolean sameExtraData = Intrinsics.areEqual(extraData, ((ProfileModel) other).extraData);
        if (!sameExtraData) return false;
        // Reaching this point means every comparison passed, so this value is true.
        return sameExtraData;
    }

    @Override
    public final int hashCode() {
        // Folds every field in the same order as equals with result = 31 * result + fieldHash,
        // using 0 for null, which keeps equal objects hashing equal.
        String text = avatar;
        int avatarHash = 0;
        if (text != null) {
            avatarHash = text.hashCode();
        }
        // With only avatar set to a string whose hash is h, the result is h * 31, then 0 is added
        // for a null name and the sum is multiplied by 31 again; int overflow wraps and the result
        // stays deterministic.
        int result = avatarHash * 31;
        text = name;
        int fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = firstSurname;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = secondSurname;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Long.hashCode XORs the upper and lower 32 bits of the value.
        Long number = birthDate;
        fieldHash = 0;
        if (number != null) {
            fieldHash = number.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = dni;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Locals such as text, number, item and choice are reused for later fields of the same
        // type; their names say nothing about the field.
        NamedId item = selectedGender;
        fieldHash = 0;
        if (item != null) {
            fieldHash = item.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        NamedId choice = selectedRelation;
        fieldHash = 0;
        if (choice != null) {
            fieldHash = choice.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        NamedId company = selectedCompany;
        fieldHash = 0;
        if (company != null) {
            fieldHash = company.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = companyCenter;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = relativeName;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = relativeNif;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = employeeId;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        number = companyOffice;
        fieldHash = 0;
        if (number != null) {
            fieldHash = number.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Integer.hashCode is the value itself, so 7 contributes 7.
        Integer entity = companyEntidadColaboradora;
        fieldHash = 0;
        if (entity != null) {
            fieldHash = entity.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        NamedId poloSize = selectedPoloSize;
        fieldHash = 0;
        if (poloSize != null) {
            fieldHash = poloSize.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = email;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = phone;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = phoneAlt;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        item = addressCountry;
        fieldHash = 0;
        if (item != null) {
            fieldHash = item.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = addressZipCode;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        choice = addressProvince;
        fieldHash = 0;
        if (choice != null) {
            fieldHash = choice.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        choice = addressMunicipality;
        fieldHash = 0;
        if (choice != null) {
            fieldHash = choice.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        choice = addressStreetTypeSelected;
        fieldHash = 0;
        if (choice != null) {
            fieldHash = choice.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = addressStreetName;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = addressNumber;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = addressFloor;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // List hash codes combine element hashes in order, so reordering the territories changes
        // this value.
        List<Territory> territoryList = territories;
        fieldHash = 0;
        if (territoryList != null) {
            fieldHash = territoryList.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = experienceDescription;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        text = contactLanguage;
        fieldHash = 0;
        if (text != null) {
            fieldHash = text.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Boolean.hashCode is 1231 for true and 1237 for false, so a set flag never contributes
        // the 0 used for null.
        Boolean experience = previousExperience;
        fieldHash = 0;
        if (experience != null) {
            fieldHash = experience.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Folded in even though it is assigned only after construction, so setting it later
        // changes the hash.
        Boolean accepted = acceptConditions;
        fieldHash = 0;
        if (accepted != null) {
            fieldHash = accepted.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Boolean> midday = disponibilityMidday;
        fieldHash = 0;
        if (midday != null) {
            fieldHash = midday.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Boolean> afternoon = disponibilityAfternoon;
        fieldHash = 0;
        if (afternoon != null) {
            fieldHash = afternoon.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Boolean> morning = disponibilityMorning;
        fieldHash = 0;
        if (morning != null) {
            fieldHash = morning.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // Id lists hash by their Long elements in order, mirroring the ordered comparison in
        // equals.
        List<Long> areaIds = areas;
        fieldHash = 0;
        if (areaIds != null) {
            fieldHash = areaIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Long> competenceIds = competences;
        fieldHash = 0;
        if (competenceIds != null) {
            fieldHash = competenceIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Long> compromiseIds = compromises;
        fieldHash = 0;
        if (compromiseIds != null) {
            fieldHash = compromiseIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        NamedId territoryItem = territory;
        fieldHash = 0;
        if (territoryItem != null) {
            fieldHash = territoryItem.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Long> knowIds = know;
        fieldHash = 0;
        if (knowIds != null) {
            fieldHash = knowIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Long> groupIds = groups;
        fieldHash = 0;
        if (groupIds != null) {
            fieldHash = groupIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        List<Long> hobbyIds = hobbies;
        fieldHash = 0;
        if (hobbyIds != null) {
            fieldHash = hobbyIds.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        // The lookup-list fields are hashed last, matching their position in equals.
        List<DocumentTypeModel> documentTypes = documentTypeList;
        fieldHash = 0;
        if (documentTypes != null) {
            fieldHash = documentTypes.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        CountryListModel countries = countryListModel;
        fieldHash = 0;
        if (countries != null) {
            fieldHash = countries.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        AddressResponse provinces = provincesListModel;
        fieldHash = 0;
        if (provinces != null) {
            fieldHash = provinces.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        MunicipesListModel municipes = municipesListModel;
        fieldHash = 0;
        if (municipes != null) {
            fieldHash = municipes.hashCode();
        }
        result += (fieldHash);
        result *= 31;
        ProfileExtraDataModel extra = extraData;
        // The final field is added without a trailing multiply, so the result is 31 times the
        // value built so far plus this hash.
        int extraHash = 0;
        if (extra != null) {
            extraHash = extra.hashCode();
        }
        result += (extraHash);
        return result;
    }
}
