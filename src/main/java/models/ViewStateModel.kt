package models

/**
 * What a zip code lookup found: the provinces and the municipalities of that code. Each stays null
 * until its own lookup answers.
 */
class ViewStateModel {
    @JvmField var provinces: AddressResponse? = null
    @JvmField var municipalities: MunicipesListModel? = null
}
